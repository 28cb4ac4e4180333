/*
 * Maps drawable resource names to int IDs, which Context.getDrawable or ImageView.setImageResource
 * turn into drawables for the current configuration. The IDs ascend through the class, from
 * 2131230855 to 2131231121, and this range overlaps neither R$mipmap nor R$id. The fields are
 * static but not final, so they are not constant expressions. A switch cannot use them as case
 * labels, and code reads their values at run time.
 */
package cc.dralavo.qinkey;

public final class R$drawable {
    public static int bg_btn_main = 2131230855;
    public static int bg_btn_main_orange = 2131230856;
    public static int bg_buy_vip_item = 2131230857;
    public static int bg_buy_vip_item_save = 2131230858;
    public static int bg_buy_vip_item_stroke = 2131230859;
    public static int bg_chat_introduce = 2131230860;
    public static int bg_circle = 2131230861;
    public static int bg_circle_stoke_gray = 2131230862;
    public static int bg_first = 2131230863;
    public static int bg_game_keyboard = 2131230864;
    public static int bg_game_keyboard_btn = 2131230865;
    public static int bg_item_challenge_bottom = 2131230866;
    public static int bg_item_challenge_left = 2131230867;
    public static int bg_item_challenge_right = 2131230868;
    public static int bg_item_challenge_top = 2131230869;
    public static int bg_item_chat_left = 2131230870;
    public static int bg_item_chat_right = 2131230871;
    public static int bg_item_home_left = 2131230872;
    public static int bg_item_home_right = 2131230873;
    public static int bg_keyboard_action = 2131230874;
    public static int bg_keyboard_tab = 2131230875;
    public static int bg_keyboard_view_white = 2131230876;
    public static int bg_login_agreement_select = 2131230877;
    /**
     * The radius backgrounds are ordered by their names as text, so every bg_radius10 entry comes
     * before bg_radius4_f93. Their IDs still ascend, from 2131230880 to 2131230906.
     */
    public static int bg_radius10_action = 2131230880;
    public static int bg_radius10_ccc_stroke = 2131230882;
    public static int bg_radius10_f93 = 2131230883;
    public static int bg_radius10_green = 2131230884;
    public static int bg_radius10_top_f8f0 = 2131230886;
    public static int bg_radius10_top_white = 2131230887;
    public static int bg_radius12_ddd = 2131230889;
    public static int bg_radius12_fe7 = 2131230890;
    public static int bg_radius12_main_stroke = 2131230891;
    public static int bg_radius12_white_alpha_half = 2131230893;
    public static int bg_radius16_e7e = 2131230894;
    public static int bg_radius16_main = 2131230895;
    public static int bg_radius34_white = 2131230896;
    public static int bg_radius45_black = 2131230897;
    public static int bg_radius45_green = 2131230898;
    public static int bg_radius45_grey = 2131230899;
    public static int bg_radius45_main = 2131230900;
    public static int bg_radius4_f93 = 2131230901;
    public static int bg_radius4_main_stroke = 2131230902;
    public static int bg_radius6_gold = 2131230903;
    public static int bg_radius6_main = 2131230904;
    public static int bg_radius6_main_stroke = 2131230905;
    public static int bg_radius6_white = 2131230906;
    public static int bg_send_code = 2131230907;
    public static int bg_skin_select = 2131230908;
    /**
     * R$mipmap also declares bg_step, as 2131689481. The same name gives a different image
     * depending on which class is used.
     */
    public static int bg_step = 2131230909;
    public static int bg_symbol = 2131230910;
    /**
     * The eight tag backgrounds hold consecutive IDs, 2131230911 to 2131230918. The four weekly
     * ones follow at 2131230923 to 2131230926.
     */
    public static int bg_tag_set_1 = 2131230911;
    public static int bg_tag_set_2 = 2131230912;
    public static int bg_tag_set_3 = 2131230913;
    public static int bg_tag_set_4 = 2131230914;
    public static int bg_tag_set_5 = 2131230915;
    public static int bg_tag_set_6 = 2131230916;
    public static int bg_tag_set_7 = 2131230917;
    public static int bg_tag_set_8 = 2131230918;
    public static int bg_vip_item = 2131230919;
    public static int bg_vip_item_select = 2131230920;
    public static int bg_vip_pay_icon_select = 2131230921;
    public static int bg_vip_pay_select = 2131230922;
    public static int bg_week_tag_set_1 = 2131230923;
    public static int bg_week_tag_set_2 = 2131230924;
    public static int bg_week_tag_set_3 = 2131230925;
    public static int bg_week_tag_set_4 = 2131230926;
    public static int bg_white_circle = 2131230927;
    public static int btn_keyboard_view_gray = 2131230932;
    public static int btn_keyboard_view_white = 2131230933;
    public static int btn_one_key_login = 2131230934;
    public static int btn_radius_160_main = 2131230939;
    public static int btn_radius_160_white = 2131230940;
    public static int check_flag_all = 2131230941;
    /**
     * The four pinyin mode check drawables run from 2131230942 to 2131230945, with big before
     * small, first for 26 and then for 9.
     */
    public static int check_keyboard_pinyin_26_mode_big = 2131230942;
    public static int check_keyboard_pinyin_26_mode_small = 2131230943;
    public static int check_keyboard_pinyin_9_mode_big = 2131230944;
    public static int check_keyboard_pinyin_9_mode_small = 2131230945;
    /**
     * The man and woman check drawables for mine and for sex take 2131230946 to 2131230949, in
     * that order.
     */
    public static int check_mine_man = 2131230946;
    public static int check_mine_woman = 2131230947;
    public static int check_sex_man = 2131230948;
    public static int check_sex_woman = 2131230949;
    public static int divider_indicator = 2131230955;
    /**
     * The four person list dividers run from 2131230956 to 2131230959, just after
     * divider_indicator at 2131230955.
     */
    public static int divider_person_list1 = 2131230956;
    public static int divider_person_list2 = 2131230957;
    public static int divider_person_list3 = 2131230958;
    public static int divider_person_list4 = 2131230959;
    public static int ic_launcher_background = 2131230973;
    public static int ic_launcher_foreground = 2131230974;
    public static int ic_menu_arrow_down = 2131230978;
    public static int ic_menu_arrow_up = 2131230979;
    public static int ic_menu_close = 2131230980;
    public static int ic_menu_cursor_icon = 2131230981;
    public static int ic_menu_setting = 2131230982;
    /**
     * The twelve emoji bar icons take consecutive IDs, from 2131230991 to 2131231002.
     */
    public static int icon_emojibar_activity = 2131230991;
    public static int icon_emojibar_car = 2131230992;
    public static int icon_emojibar_flags = 2131230993;
    public static int icon_emojibar_food = 2131230994;
    public static int icon_emojibar_hot = 2131230995;
    public static int icon_emojibar_nature = 2131230996;
    public static int icon_emojibar_objects = 2131230997;
    public static int icon_emojibar_people = 2131230998;
    public static int icon_emojibar_recents = 2131230999;
    public static int icon_emojibar_smileys = 2131231000;
    public static int icon_emojibar_symbols = 2131231001;
    public static int icon_emojibar_wechat = 2131231002;
    /**
     * The five emoticon icons follow at 2131231003 to 2131231007, with the same suffix order.
     */
    public static int icon_emoticon_1 = 2131231003;
    public static int icon_emoticon_2 = 2131231004;
    public static int icon_emoticon_3 = 2131231005;
    public static int icon_emoticon_4 = 2131231006;
    public static int icon_emoticon_5 = 2131231007;
    public static int icon_one_key_back = 2131231008;
    /**
     * The symbol icons fill 2131231009 to 2131231023, fifteen entries with no gaps.
     */
    public static int icon_symbol_chinese = 2131231009;
    public static int icon_symbol_english = 2131231010;
    public static int icon_symbol_greek = 2131231011;
    public static int icon_symbol_japanese_hiragana = 2131231012;
    public static int icon_symbol_japanese_katakana = 2131231013;
    public static int icon_symbol_lock = 2131231014;
    public static int icon_symbol_math = 2131231015;
    public static int icon_symbol_parentheses = 2131231016;
    public static int icon_symbol_phonetic = 2131231017;
    public static int icon_symbol_pinyin = 2131231018;
    public static int icon_symbol_russian = 2131231019;
    public static int icon_symbol_sequence_1 = 2131231020;
    public static int icon_symbol_sequence_2 = 2131231021;
    public static int icon_symbol_special_1 = 2131231022;
    public static int icon_symbol_special_2 = 2131231023;
    public static int item_pay_type_switch = 2131231024;
    public static int notification_badge_background = 2131231087;
    /**
     * The thumb is 2131231096. The selected, style and unselected track drawables follow at
     * 2131231097, 2131231098 and 2131231099.
     */
    public static int notification_switch_thumb = 2131231096;
    public static int notification_switch_track_selected = 2131231097;
    public static int notification_switch_track_style = 2131231098;
    public static int notification_switch_track_unselected = 2131231099;
    public static int pg_loading = 2131231109;
    public static int sdk_level_list_candidates_display = 2131231111;
    /**
     * The five sdk key icons take 2131231112 to 2131231116: delete, enter, cn mode, en mode, then
     * space.
     */
    public static int sdk_skb_key_delete_icon = 2131231112;
    public static int sdk_skb_key_enter_icon = 2131231113;
    public static int sdk_skb_key_input_mode_cn_icon = 2131231114;
    public static int sdk_skb_key_input_mode_en_icon = 2131231115;
    public static int sdk_skb_key_space_icon = 2131231116;
    public static int shape_emojicon_background = 2131231117;
    /**
     * The two shift icons are adjacent, 2131231118 and 2131231119.
     */
    public static int shift_off_0_icon = 2131231118;
    public static int shift_on_1_icon = 2131231119;
    /**
     * R$mipmap has its own sex icons. The two classes never share an ID, because their ranges do
     * not overlap.
     */
    public static int special_tag_sex_man = 2131231120;
    public static int special_tag_sex_woman = 2131231121;

    private R$drawable() {
    }
}
