/*
 * Maps string resource names to int IDs. Context.getString returns the text for the current
 * locale, and the overload with arguments also fills any format placeholders.
 */
package cc.dralavo.qinkey;

public final class R$string {
    public static int answer_text_hint = 2131886108;
    public static int app_name = 2131886110;
    public static int app_title_des = 2131886111;
    public static int keyboard_btn_clear = 2131886196;
    public static int keyboard_btn_paste = 2131886197;
    public static int keyboard_btn_reset = 2131886198;
    public static int keyboard_btn_send = 2131886199;
    public static int keyboard_paste_hint = 2131886200;
    public static int keyboard_start_des = 2131886201;
    public static int login_activity = 2131886214;
    public static int login_one_key_title = 2131886215;
    public static int login_other_phone = 2131886216;
    public static int login_other_type = 2131886217;
    public static int login_phone_des = 2131886218;
    public static int login_phone_title = 2131886219;
    /**
     * setting_disabled and setting_enabled are adjacent, 2131886346 and 2131886347.
     */
    public static int setting_disabled = 2131886346;
    public static int setting_enabled = 2131886347;
    /**
     * setting_sound_key and setting_sound_key_title are 2131886348 and 2131886349.
     * setting_vibrate_key and setting_vibrate_title are 2131886351 and 2131886352, with
     * setting_title between the pairs.
     */
    public static int setting_sound_key = 2131886348;
    public static int setting_sound_key_title = 2131886349;
    public static int setting_title = 2131886350;
    public static int setting_vibrate_key = 2131886351;
    public static int setting_vibrate_title = 2131886352;
    /**
     * The three shortcut strings run from 2131886353 to 2131886355.
     */
    public static int shortcut_chat = 2131886353;
    public static int shortcut_pay = 2131886354;
    public static int shortcut_tag = 2131886355;

    private R$string() {
    }
}
