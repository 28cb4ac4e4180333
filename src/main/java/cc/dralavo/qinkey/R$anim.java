/*
 * Maps six animation resource names to int IDs that Android's animation loaders, such as
 * AnimationUtils.loadAnimation, accept.
 */
package cc.dralavo.qinkey;

public final class R$anim {
    public static int in_activity = 2130772004;
    public static int in_bottom = 2130772005;
    public static int out_activity = 2130772031;
    public static int out_bottom = 2130772032;
    public static int out_top = 2130772035;
    public static int rotation_y_180 = 2130772038;

    private R$anim() {
    }
}
