/*
 * Maps layout resource names to int IDs. Activity.setContentView, Dialog.setContentView and
 * LayoutInflater.inflate each take one of these values and build the view tree it describes. Views
 * in that tree are then found with R$id values. The IDs lie between 2131492892 and 2131493146. The
 * fields are not constant expressions, so they cannot serve as switch case labels.
 */
package cc.dralavo.qinkey;

public final class R$layout {
    /**
     * activity_activity_pay, 2131492892, and activity_pay, 2131492914, are different layouts.
     */
    public static int activity_activity_pay = 2131492892;
    public static int activity_bind_phone = 2131492893;
    public static int activity_challenge_main = 2131492894;
    public static int activity_challenge_scene_suggestion = 2131492895;
    public static int activity_challenging = 2131492896;
    public static int activity_change_skin = 2131492897;
    public static int activity_chat = 2131492898;
    public static int activity_choose_pinyin_mode = 2131492899;
    public static int activity_desk_widget = 2131492900;
    public static int activity_generate_keyborad = 2131492902;
    public static int activity_home = 2131492903;
    public static int activity_login_code = 2131492904;
    public static int activity_login_dialog = 2131492905;
    public static int activity_login_guide = 2131492906;
    public static int activity_love_tag_setting = 2131492907;
    public static int activity_my_center = 2131492908;
    public static int activity_my_tag = 2131492909;
    public static int activity_one_key_login = 2131492910;
    public static int activity_one_key_login_main = 2131492911;
    public static int activity_open_keyboard = 2131492912;
    public static int activity_open_permission = 2131492913;
    public static int activity_pay = 2131492914;
    public static int activity_phone_login = 2131492915;
    public static int activity_select_birthday = 2131492916;
    public static int activity_select_flag = 2131492917;
    public static int activity_select_sex = 2131492918;
    public static int activity_service_chat = 2131492919;
    public static int activity_set_chat_relative = 2131492920;
    /**
     * The nine special tag activity layouts take consecutive IDs, from career at 2131492921 to sex
     * at 2131492929.
     */
    public static int activity_special_tag_career = 2131492921;
    public static int activity_special_tag_detail = 2131492922;
    public static int activity_special_tag_head = 2131492923;
    public static int activity_special_tag_hobby = 2131492924;
    public static int activity_special_tag_list = 2131492925;
    public static int activity_special_tag_name = 2131492926;
    public static int activity_special_tag_nick_name = 2131492927;
    public static int activity_special_tag_personal_tag = 2131492928;
    public static int activity_special_tag_sex = 2131492929;
    public static int activity_splash = 2131492930;
    public static int activity_tag_setting = 2131492931;
    public static int activity_webview = 2131492933;
    public static int activity_weixin_login = 2131492934;
    public static int dialog_add_my_flag = 2131492959;
    public static int dialog_agreement = 2131492960;
    public static int dialog_alter_name = 2131492961;
    public static int dialog_buy_vip = 2131492962;
    /**
     * The three challenge dialogs, count finish, fail and success, hold 2131492963 to 2131492965.
     */
    public static int dialog_challenge_count_finish = 2131492963;
    public static int dialog_challenge_fail = 2131492964;
    public static int dialog_challenge_success = 2131492965;
    public static int dialog_destroy = 2131492966;
    public static int dialog_first_vip_main = 2131492967;
    /**
     * dialog_game_keyboard and dialog_game_keyboard_introduce are adjacent, 2131492971 and
     * 2131492972.
     */
    public static int dialog_game_keyboard = 2131492971;
    public static int dialog_game_keyboard_introduce = 2131492972;
    public static int dialog_keyboard_vip = 2131492977;
    public static int dialog_login_guide = 2131492978;
    public static int dialog_one_key_login = 2131492979;
    public static int dialog_pay_back_activity = 2131492980;
    public static int dialog_share = 2131492981;
    public static int dialog_two_year_vip = 2131492982;
    public static int dialog_vip_main = 2131492984;
    /**
     * fragment_main and fragment_my are adjacent, 2131492986 and 2131492987.
     */
    public static int fragment_main = 2131492986;
    public static int fragment_my = 2131492987;
    /**
     * item_activity_pay_pack, item_keyvoard_pay_pack_activity and item_pay_pack_activity are three
     * separate layouts, 2131492995, 2131493018 and 2131493024.
     */
    public static int item_activity_pay_pack = 2131492995;
    public static int item_auto_measure = 2131492996;
    /**
     * item_challeng_right and item_challenge_left are adjacent, 2131492997 and 2131492998.
     */
    public static int item_challeng_right = 2131492997;
    public static int item_challenge_left = 2131492998;
    public static int item_challenge_level = 2131492999;
    public static int item_challenge_scene = 2131493000;
    public static int item_chat_answer_add = 2131493001;
    public static int item_chat_answer_type = 2131493002;
    /**
     * The left and right chat item layouts are 2131493003 and 2131493004.
     */
    public static int item_chat_left = 2131493003;
    public static int item_chat_right = 2131493004;
    public static int item_content = 2131493005;
    public static int item_desk_banner = 2131493006;
    public static int item_desk_widget = 2131493007;
    public static int item_flag_type = 2131493008;
    public static int item_game_keyboard_btn = 2131493009;
    public static int item_game_keyboard_tab = 2131493010;
    public static int item_home_banner = 2131493011;
    public static int item_home_tag = 2131493012;
    /**
     * The four keyboard chat item layouts take 2131493013 to 2131493016: second, top, top_answer
     * and top_prompts.
     */
    public static int item_keyboard_chat_second = 2131493013;
    public static int item_keyboard_chat_top = 2131493014;
    public static int item_keyboard_chat_top_answer = 2131493015;
    public static int item_keyboard_chat_top_prompts = 2131493016;
    public static int item_keyboard_setting_more_function = 2131493017;
    public static int item_keyvoard_pay_pack_activity = 2131493018;
    public static int item_main_more = 2131493019;
    public static int item_my_marquee = 2131493020;
    public static int item_my_tag = 2131493021;
    public static int item_my_tag_add = 2131493022;
    public static int item_other_function_keyboard = 2131493023;
    public static int item_pay_pack_activity = 2131493024;
    public static int item_skin = 2131493025;
    public static int item_special_flag_tag = 2131493026;
    public static int item_special_tag_head = 2131493027;
    /**
     * item_special_tag_hobby_or_personal and its _select variant are adjacent, 2131493028 and
     * 2131493029.
     */
    public static int item_special_tag_hobby_or_personal = 2131493028;
    public static int item_special_tag_hobby_or_personal_select = 2131493029;
    public static int item_special_tag_list = 2131493030;
    public static int item_tab = 2131493031;
    /**
     * item_tag_recommend and its love and week variants run from 2131493032 to 2131493034.
     */
    public static int item_tag_recommend = 2131493032;
    public static int item_tag_recommend_love = 2131493033;
    public static int item_tag_recommend_week = 2131493034;
    public static int item_vip_evaluate = 2131493035;
    /**
     * The four keyboard container layouts take 2131493036 to 2131493039.
     */
    public static int keyboard_chat_second_container = 2131493036;
    public static int keyboard_chat_top_container = 2131493037;
    public static int keyboard_setting_pinyin_input_method_container = 2131493038;
    public static int keyboard_start_container = 2131493039;
    /**
     * The five layout_ entries from agreement to setting run from 2131493040 to 2131493044.
     * layout_title stands apart at 2131493051.
     */
    public static int layout_agreement = 2131493040;
    public static int layout_desk_float = 2131493041;
    public static int layout_keyboard_candidate_menu_bar = 2131493042;
    public static int layout_keyboard_qin_key = 2131493043;
    public static int layout_keyboard_setting = 2131493044;
    public static int layout_title = 2131493051;
    /**
     * The eight sdk layouts close the class with consecutive IDs, 2131493139 to 2131493146.
     */
    public static int sdk_item_list_alpha_symbol_noraml = 2131493139;
    public static int sdk_item_pager_symbols_emoji = 2131493140;
    public static int sdk_item_recyclerview_candidates = 2131493141;
    public static int sdk_item_recyclerview_candidates_bar = 2131493142;
    public static int sdk_item_recyclerview_symbols_emoji = 2131493143;
    public static int sdk_skb_container = 2131493144;
    public static int sdk_view_rv_prefix = 2131493145;
    public static int sdk_view_symbols_emoji_type = 2131493146;

    /**
     * The private constructor blocks instantiation.
     */
    private R$layout() {
    }
}
