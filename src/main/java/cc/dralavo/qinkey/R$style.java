/*
 * Holds six style and theme IDs, which Context.setTheme or a Dialog constructor can take to apply
 * that style.
 */
package cc.dralavo.qinkey;

public final class R$style {
    public static int ActivityDialogTheme = 2131951616;
    public static int StartTheme = 2131952066;
    public static int Theme_QinKey = 2131952294;
    public static int activity_animations = 2131952788;
    public static int activityanimation = 2131952789;
    public static int buttonStyle = 2131952795;

    private R$style() {
    }
}
