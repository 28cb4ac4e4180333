/*
 * Holds integer Android resource IDs for the two dialog layouts.
 */
package cc.torveria.hzbc.base;

public final class R$layout {
    public static int default_dialog = 0x7f0c004f;
    public static int loading_dialog = 0x7f0c00bc;

    private R$layout() {
    }
}
