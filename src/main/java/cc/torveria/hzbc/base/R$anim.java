/*
 * Holds integer Android resource IDs for animations as static fields, which other code reads
 * without creating an instance.
 */
package cc.torveria.hzbc.base;

public final class R$anim {
    /**
     * The fields are not final, so any value can be reassigned at runtime.
     */
    public static int bottom_in = 0x7f01000d;
    public static int bottom_out = 0x7f01000e;
    public static int fade_in = 0x7f010021;
    public static int fade_out = 0x7f010022;
    public static int left_in = 0x7f010029;
    public static int left_out = 0x7f01002a;
    public static int load_progress_animation = 0x7f01002f;
    public static int right_in = 0x7f010044;
    public static int right_out = 0x7f010045;
    public static int slide_in_top = 0x7f010047;
    public static int slide_out_top = 0x7f010048;

    private R$anim() {
    }
}
