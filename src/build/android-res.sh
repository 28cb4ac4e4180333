#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources:
#   android-res.sh <basedir> <builddir> <framework-res.apk>
# 1. copies src/main/java less the files named in src/build/excluded.txt to target/app-sources
# 2. unzips every AAR copied by maven-dependency-plugin (target/aar-files/{main,test}) to target/aars/<name>
#    and puts their classes on the class path (main AARs -> target/classes, test-only -> target/test-classes)
# 3. pins resource ids to the first commit's R$*.java values (target/pinned-res/values/public.xml)
# 4. runs aapt (v1): R.java for the app and for every library package, and target/resources.ap_
# 5. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
base=$1; build=$2; fw=$3
gen=$build/generated-sources/aapt
src=$build/app-sources
# a full build each time: classes of files that left the build (or of moved tests) must not linger
rm -rf "$build/aars" "$gen" "$src" "$build/pinned-res" "$build/classes" "$build/test-classes"
mkdir -p "$build/aars" "$gen" "$src" "$build/classes" "$build/test-classes/com/android/tools" "$build/pinned-res/values"

# 1. sources: every file of src/main/java but those listed (one path under src/main/java a line, # comments)
cp -r "$base/src/main/java/." "$src/"
grep -vE '^[[:space:]]*(#|$)' "$base/src/build/excluded.txt" | while IFS= read -r f; do rm -f "$src/$f"; done

unpack_classes() { # <aar dir> <dest>
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$dest" 2>/dev/null || [ $? -eq 11 ]
  done
}

# AAR resources are written for aapt2; rewrite the forms aapt 1 rejects
aapt1_compat() { # <res dir>
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g'
  find "$1" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

resargs=(-S "$base/src/main/res" -S "$build/pinned-res")
pkgs=(cc.torveria.hzbc.base cc.torveria.hzbc.updateapp cc.torveria.android.brick.core)
for f in "$build"/aar-files/main/*.aar; do
  [ -f "$f" ] || continue
  d=$build/aars/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  unpack_classes "$d" "$build/classes"
  if [ -d "$d/res" ]; then
    aapt1_compat "$d/res"
    resargs+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for f in "$build"/aar-files/test/*.aar; do
  [ -f "$f" ] || continue
  [ -f "$build/aar-files/main/$(basename "$f")" ] && continue
  d=$build/aars/test-$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  unpack_classes "$d" "$build/test-classes"
done

# 3. public.xml: the first commit's R$<type>.java values, for the names that res/ defines
python3 "$base/src/build/pin-ids.py" "$base/src/main/java" "$base/src/main/res" "$build/pinned-res/values"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  "${resargs[@]}" \
  -I "$fw" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$build/resources.ap_"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$app_pkg
PROPS
