/*
 * Maps color resource names to int IDs. Context.getColor turns an ID into a color int for the
 * current configuration. The fields are static but not final, so they are not constant expressions
 * and cannot label a switch case.
 */
package cc.dralavo.qinkey;

public final class R$color {
    public static int answer_container_bg = 2131099677;
    public static int answer_content_color = 2131099678;
    public static int answer_text_color = 2131099679;
    public static int answer_text_color_hint = 2131099680;
    /**
     * R$id also has a field named btn_send_code, with a different value, 2131296452. The class
     * used decides which resource the name refers to.
     */
    public static int btn_send_code = 2131099704;
    public static int btn_send_code_no_bg = 2131099705;
    public static int btn_step = 2131099706;
    public static int dd = 2131099715;
    /**
     * The eight keyboard colors hold consecutive IDs, 2131099767 to 2131099774.
     */
    public static int keyboard_bg = 2131099767;
    public static int keyboard_btn_action_bg = 2131099768;
    public static int keyboard_btn_action_bg_press = 2131099769;
    public static int keyboard_btn_action_bold_text = 2131099770;
    public static int keyboard_btn_action_text = 2131099771;
    public static int keyboard_indicator_unselect = 2131099772;
    public static int keyboard_main = 2131099773;
    public static int keyboard_tab_bg_color = 2131099774;
    public static int main = 2131100189;
    public static int main_orange = 2131100190;
    public static int main_orange_alpha_5 = 2131100191;
    /**
     * The eight tag colors hold consecutive IDs, 2131100432 through 2131100439, in the same order
     * as their suffixes 1 to 8.
     */
    public static int tag_color_1 = 2131100432;
    public static int tag_color_2 = 2131100433;
    public static int tag_color_3 = 2131100434;
    public static int tag_color_4 = 2131100435;
    public static int tag_color_5 = 2131100436;
    public static int tag_color_6 = 2131100437;
    public static int tag_color_7 = 2131100438;
    public static int tag_color_8 = 2131100439;
    public static int text_eee = 2131100443;
    public static int text_normal = 2131100444;

    private R$color() {
    }
}
