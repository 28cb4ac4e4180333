/*
 * Holds integer Android resource IDs for mipmap images; each field is a static identifier, not the
 * image data.
 */
package cc.torveria.hzbc.base;

public final class R$mipmap {
    public static int icon_generate_bg = 0x7f0f007f;
    public static int icon_generate_icon = 0x7f0f0080;
    public static int icon_generate_in = 0x7f0f0081;
    public static int icon_round_back = 0x7f0f00cb;
    public static int loading = 0x7f0f0134;

    private R$mipmap() {
    }
}
