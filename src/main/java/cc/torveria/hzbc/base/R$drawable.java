/*
 * Holds integer Android resource IDs for drawables as static, non-final fields that are read
 * without an instance.
 */
package cc.torveria.hzbc.base;

public final class R$drawable {
    public static int bg_radius10_ccc = 0x7f0800a1;
    public static int bg_radius10_main = 0x7f0800a5;
    public static int bg_radius10_white = 0x7f0800a8;
    public static int bg_radius12_white = 0x7f0800ac;

    private R$drawable() {
    }
}
