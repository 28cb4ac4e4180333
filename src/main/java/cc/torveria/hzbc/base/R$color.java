/*
 * Holds integer Android resource IDs for colors as static fields; each value is an identifier to
 * resolve through the platform's resources, not a color value itself.
 */
package cc.torveria.hzbc.base;

public final class R$color {
    public static int app_black = 0x7f060021;
    public static int app_color_text_333 = 0x7f060022;
    public static int app_color_text_555 = 0x7f060023;
    public static int app_color_text_666 = 0x7f060024;
    public static int app_color_text_999 = 0x7f060025;
    public static int app_color_text_bbb = 0x7f060026;
    public static int app_color_text_black = 0x7f060027;
    public static int app_color_text_white = 0x7f060028;
    public static int app_color_trans = 0x7f060029;
    public static int app_gray = 0x7f06002a;
    public static int app_red = 0x7f06002b;
    public static int app_white = 0x7f06002c;
    public static int main = 0x7f06021d;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$color() {
    }
}
