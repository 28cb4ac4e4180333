/*
 * Holds integer Android resource IDs for views as static fields, identifying views within inflated
 * layouts.
 */
package cc.torveria.hzbc.base;

public final class R$id {
    public static int btn_cancel = 0x7f0900a4;
    public static int btn_sure = 0x7f0900c9;
    public static int iv_loading = 0x7f0901c2;
    public static int tv_content = 0x7f090366;
    public static int tv_title = 0x7f0903bc;
    public static int view_content = 0x7f0903ec;

    private R$id() {
    }
}
