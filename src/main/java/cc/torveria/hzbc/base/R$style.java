/*
 * Holds integer Android resource IDs for styles; the private constructor means the fields are only
 * accessed statically.
 */
package cc.torveria.hzbc.base;

public final class R$style {
    public static int ActivityInOutAnimation = 0x7f130001;
    public static int DialogInOutAnimation = 0x7f130129;
    public static int FullDialog = 0x7f13012e;
    public static int MyDialog = 0x7f130143;
    public static int loading_dialog = 0x7f13049c;

    private R$style() {
    }
}
