"""Writes <out>/public.xml that pins each resource that res/ defines to its id in the first
commit's R$<type>.java (cc/dralavo/qinkey and cc/torveria/hzbc/base). attr and anim are left
out: aapt 1 insists that attr is type 0x01, so those types cannot keep their numbers."""
import os, re, sys

java, res, out = sys.argv[1], sys.argv[2], sys.argv[3]
PINNED = {"color", "dimen", "drawable", "id", "layout", "mipmap", "raw", "string", "style", "xml"}

defined = {}
for root, _, files in os.walk(res):
    folder = os.path.basename(root).split("-")[0]
    for name in files:
        path = os.path.join(root, name)
        if folder == "values":
            text = open(path, encoding="utf-8").read()
            for tag, typ, nm in re.findall(r'<(\w+)\s+(?:type="(\w+)"\s+)?name="([^"]+)"', text):
                kind = typ or {"item": "id"}.get(tag, tag)
                defined[(kind, nm.replace(".", "_"))] = nm
            for nm in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                defined[(nm[1], nm[0])] = nm[0]
        elif folder in PINNED:
            defined[(folder, name.split(".")[0])] = name.split(".")[0]
        if folder == "layout" or folder == "xml":
            for nm in re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8").read()):
                defined[("id", nm)] = nm

pins = {}
for pkg in ("cc/dralavo/qinkey", "cc/torveria/hzbc/base"):
    d = os.path.join(java, pkg)
    for name in sorted(os.listdir(d)):
        m = re.match(r"R\$(\w+)\.java$", name)
        if not m or m.group(1) not in PINNED:
            continue
        text = open(os.path.join(d, name), encoding="utf-8").read()
        for nm, val in re.findall(r"public static int (\w+) = (0x[0-9a-fA-F]+|\d+);", text):
            if (m.group(1), nm) in defined:
                pins.setdefault((m.group(1), defined[(m.group(1), nm)]), int(val, 0))

head = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
with open(os.path.join(out, "public.xml"), "w") as f:
    f.write(head)
    for (kind, nm), val in sorted(pins.items(), key=lambda kv: kv[1]):
        f.write(f'    <public type="{kind}" name="{nm}" id="0x{val:08x}"/>\n')
    f.write("</resources>\n")
# a pinned id needs a values definition besides the layouts' @+id
with open(os.path.join(out, "ids.xml"), "w") as f:
    f.write(head)
    for kind, nm in sorted(pins):
        if kind == "id":
            f.write(f'    <item type="id" name="{nm}"/>\n')
    f.write("</resources>\n")
