/*
 * Maps dimension resource names to int IDs. Resources.getDimensionPixelSize and related calls turn
 * an ID into pixels for the current screen density.
 */
package cc.dralavo.qinkey;

public final class R$dimen {
    public static int answer_content_padding = 2131165265;
    public static int answer_marginVertical = 2131165266;
    /**
     * The fifteen keyboard dimensions hold consecutive IDs, from 2131165738 to 2131165752.
     */
    public static int keyboard_btn_height = 2131165738;
    public static int keyboard_btn_image_padding = 2131165739;
    public static int keyboard_btn_padding = 2131165740;
    public static int keyboard_center_height = 2131165741;
    public static int keyboard_chat_answer_type_image_size = 2131165742;
    public static int keyboard_indicator_divider_width = 2131165743;
    public static int keyboard_indicator_size = 2131165744;
    public static int keyboard_indicator_width_select = 2131165745;
    public static int keyboard_padding_horizontal = 2131165746;
    public static int keyboard_start_des_height = 2131165747;
    public static int keyboard_tab_height = 2131165748;
    public static int keyboard_tab_icon_padding_vertical = 2131165749;
    public static int keyboard_tab_icon_width = 2131165750;
    public static int keyboard_text_normal = 2131165751;
    public static int keyboard_view_bg_radius = 2131165752;
    public static int text_body = 2131166431;

    /**
     * The private constructor blocks instantiation, so the fields are reached only through the
     * class name.
     */
    private R$dimen() {
    }
}
