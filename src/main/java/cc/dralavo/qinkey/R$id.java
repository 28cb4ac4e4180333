/*
 * Maps view ID names to int values. An inflated layout tags views with these IDs, and findViewById
 * searches a hierarchy for a view carrying the value, returning null when none does. View.getId
 * returns the same int, so click handlers compare it with these fields. The fields are not final,
 * so that comparison must be an if chain or a lookup, not a switch case label. The values lie
 * between 2131296329 and 2131297354, apart from the drawable, layout and mipmap ranges.
 */
package cc.dralavo.qinkey;

public final class R$id {
    public static int act_agreement = 2131296329;
    public static int act_tips = 2131296330;
    public static int banner = 2131296398;
    public static int btn_add = 2131296412;
    public static int btn_again = 2131296413;
    public static int btn_agree = 2131296414;
    public static int btn_agreement = 2131296415;
    public static int btn_all = 2131296416;
    public static int btn_back = 2131296417;
    public static int btn_bind = 2131296418;
    public static int btn_buy_vip = 2131296419;
    public static int btn_cancel = 2131296420;
    public static int btn_change = 2131296421;
    public static int btn_chat = 2131296422;
    public static int btn_clear = 2131296423;
    /**
     * The three copy buttons hold consecutive IDs, 2131296425 to 2131296427, in the same order as
     * their suffixes.
     */
    public static int btn_copy_1 = 2131296425;
    public static int btn_copy_2 = 2131296426;
    public static int btn_copy_3 = 2131296427;
    public static int btn_create = 2131296428;
    public static int btn_delete = 2131296429;
    public static int btn_exit = 2131296430;
    public static int btn_finish_introduce = 2131296431;
    public static int btn_float = 2131296432;
    public static int btn_give_up = 2131296433;
    public static int btn_last = 2131296434;
    public static int btn_login = 2131296435;
    public static int btn_man = 2131296436;
    public static int btn_my = 2131296437;
    public static int btn_new = 2131296438;
    public static int btn_next = 2131296439;
    public static int btn_not_agree = 2131296440;
    public static int btn_ok = 2131296441;
    public static int btn_old = 2131296442;
    public static int btn_one = 2131296443;
    public static int btn_op = 2131296444;
    public static int btn_pay = 2131296445;
    public static int btn_pay_type = 2131296446;
    public static int btn_qq = 2131296447;
    public static int btn_recharge = 2131296448;
    public static int btn_reset = 2131296449;
    public static int btn_save = 2131296450;
    public static int btn_send = 2131296451;
    public static int btn_send_code = 2131296452;
    public static int btn_set = 2131296453;
    public static int btn_share = 2131296454;
    public static int btn_skip = 2131296455;
    public static int btn_submit = 2131296456;
    public static int btn_sure = 2131296457;
    public static int btn_t9 = 2131296458;
    public static int btn_two = 2131296459;
    public static int btn_vip = 2131296461;
    /**
     * btn_weixin, 2131296462, and btn_weixin_login, 2131296463, are separate IDs. Comparing getId
     * against one never matches a view tagged with the other.
     */
    public static int btn_weixin = 2131296462;
    public static int btn_weixin_login = 2131296463;
    public static int btn_woman = 2131296464;
    public static int candidates_bar = 2131296472;
    public static int card = 2131296473;
    public static int cb_agreement = 2131296475;
    public static int edt_career = 2131296560;
    /**
     * edt_code, 2131296561, is its own ID. The four numbered code fields follow at 2131296562 to
     * 2131296565, in suffix order.
     */
    public static int edt_code = 2131296561;
    public static int edt_code_1 = 2131296562;
    public static int edt_code_2 = 2131296563;
    public static int edt_code_3 = 2131296564;
    public static int edt_code_4 = 2131296565;
    public static int edt_contact = 2131296566;
    public static int edt_content = 2131296567;
    public static int edt_name = 2131296568;
    public static int edt_phone = 2131296569;
    public static int emojiGroupRv = 2131296572;
    public static int et_answer = 2131296579;
    public static int group = 2131296608;
    public static int gv_item = 2131296612;
    public static int inputView = 2131296647;
    public static int iv_abandon = 2131296653;
    public static int iv_action = 2131296654;
    public static int iv_alterName = 2131296655;
    public static int iv_back = 2131296656;
    /**
     * iv_banner, iv_banner_1 and iv_banner_2 are three different IDs, 2131296657 to 2131296659. A
     * lookup with iv_banner finds neither numbered view.
     */
    public static int iv_banner = 2131296657;
    public static int iv_banner_1 = 2131296658;
    public static int iv_banner_2 = 2131296659;
    public static int iv_bg = 2131296660;
    public static int iv_birthday_forward = 2131296661;
    public static int iv_bnh = 2131296662;
    public static int iv_brs = 2131296663;
    public static int iv_career_forward = 2131296664;
    /**
     * The left and right chat sentence head images are 2131296665 and 2131296666. The matching tv_
     * fields are 2131297123 and 2131297124, so image and text lookups need their own prefix.
     */
    public static int iv_chat_sentence_head_left = 2131296665;
    public static int iv_chat_sentence_head_right = 2131296666;
    public static int iv_close = 2131296667;
    public static int iv_close_talk = 2131296668;
    public static int iv_content = 2131296669;
    public static int iv_delete = 2131296670;
    public static int iv_first_bg = 2131296672;
    public static int iv_first_scale = 2131296673;
    public static int iv_flag = 2131296674;
    public static int iv_float_heart = 2131296675;
    public static int iv_get = 2131296676;
    public static int iv_head = 2131296679;
    public static int iv_header = 2131296680;
    public static int iv_heart = 2131296681;
    public static int iv_hobby_forward = 2131296682;
    public static int iv_home_add_flag = 2131296683;
    public static int iv_home_special_flag = 2131296684;
    public static int iv_hot = 2131296685;
    public static int iv_image = 2131296686;
    public static int iv_indicate = 2131296687;
    public static int iv_input_pinyin = 2131296688;
    public static int iv_introduce = 2131296689;
    /**
     * The introduce des, hand and toward families each hold four IDs, with suffixes 11, 22, 33 and
     * 44. Together they fill 2131296690 to 2131296701 without gaps.
     */
    public static int iv_introduce_des_11 = 2131296690;
    public static int iv_introduce_des_22 = 2131296691;
    public static int iv_introduce_des_33 = 2131296692;
    public static int iv_introduce_des_44 = 2131296693;
    public static int iv_introduce_hand_11 = 2131296694;
    public static int iv_introduce_hand_22 = 2131296695;
    public static int iv_introduce_hand_33 = 2131296696;
    public static int iv_introduce_hand_44 = 2131296697;
    public static int iv_introduce_toward_11 = 2131296698;
    public static int iv_introduce_toward_22 = 2131296699;
    public static int iv_introduce_toward_33 = 2131296700;
    public static int iv_introduce_toward_44 = 2131296701;
    public static int iv_item = 2131296702;
    public static int iv_item_loading = 2131296703;
    /**
     * iv_iv_prince_back_dot and iv_iv_prince_front_dot, 2131296704 and 2131296705, are distinct
     * from iv_prince_back and iv_prince_front, 2131296716 and 2131296717.
     */
    public static int iv_iv_prince_back_dot = 2131296704;
    public static int iv_iv_prince_front_dot = 2131296705;
    public static int iv_lock = 2131296707;
    public static int iv_logo = 2131296708;
    public static int iv_middle = 2131296709;
    public static int iv_more = 2131296710;
    public static int iv_nick_name_forward = 2131296711;
    public static int iv_one_money = 2131296712;
    public static int iv_paste_content = 2131296713;
    public static int iv_phone_last = 2131296714;
    public static int iv_prince = 2131296715;
    public static int iv_prince_back = 2131296716;
    public static int iv_prince_front = 2131296717;
    public static int iv_qq_last = 2131296718;
    public static int iv_rank = 2131296719;
    public static int iv_refresh = 2131296720;
    public static int iv_select = 2131296721;
    public static int iv_select_bg = 2131296722;
    public static int iv_service_chat = 2131296723;
    public static int iv_sex_forward = 2131296724;
    public static int iv_share = 2131296725;
    public static int iv_sign = 2131296726;
    public static int iv_skin = 2131296727;
    public static int iv_start = 2131296728;
    public static int iv_status = 2131296729;
    public static int iv_switch = 2131296730;
    public static int iv_switch_pinyin = 2131296731;
    /**
     * iv_symbols_emoji_type_delete and iv_symbols_emoji_type_return are adjacent, 2131296732 and
     * 2131296733.
     */
    public static int iv_symbols_emoji_type_delete = 2131296732;
    public static int iv_symbols_emoji_type_return = 2131296733;
    public static int iv_tag = 2131296735;
    public static int iv_tags_forward = 2131296736;
    public static int iv_try = 2131296737;
    public static int iv_type = 2131296738;
    public static int iv_update = 2131296739;
    public static int iv_vip = 2131296740;
    public static int iv_vip_banner = 2131296741;
    public static int iv_vip_banner_close = 2131296742;
    public static int iv_vip_item = 2131296743;
    public static int iv_wait_pay = 2131296744;
    public static int iv_weixin_last = 2131296745;
    /**
     * layout_bar and layout_key are adjacent values, 2131296750 and 2131296751.
     */
    public static int layout_bar = 2131296750;
    public static int layout_key = 2131296751;
    public static int ll_input_keyboard_container = 2131296760;
    public static int ll_symbols_emoji_type_item = 2131296761;
    public static int pb = 2131296894;
    public static int pb_heart = 2131296895;
    public static int pb_loading = 2131296896;
    public static int pd_progress = 2131296897;
    public static int refreshLayout = 2131296928;
    public static int rg = 2131296934;
    public static int root_view = 2131296940;
    public static int rv_answers = 2131296947;
    public static int rv_chat = 2131296948;
    /**
     * rv_flag, rv_flag_list and rv_flag_type are three separate values, 2131296949 to 2131296951.
     * A lookup with the shorter name returns only the view tagged with exactly that ID.
     */
    public static int rv_flag = 2131296949;
    public static int rv_flag_list = 2131296950;
    public static int rv_flag_type = 2131296951;
    public static int rv_hobby_list = 2131296952;
    public static int rv_level = 2131296953;
    public static int rv_list = 2131296954;
    public static int rv_more_list = 2131296955;
    public static int rv_my_tag = 2131296956;
    public static int rv_prefix = 2131296957;
    public static int rv_prompts = 2131296958;
    public static int rv_scene = 2131296959;
    public static int rv_select_list = 2131296960;
    public static int rv_tab = 2131296961;
    /**
     * rv_vip_list, 2131296962, and rv_vip_lst, 2131296963, are two different IDs. Finding a view
     * by one returns nothing for a view tagged only with the other.
     */
    public static int rv_vip_list = 2131296962;
    public static int rv_vip_lst = 2131296963;
    public static int sc_notification = 2131296967;
    /**
     * scroll_view, scrollview and view_scroll are three unrelated values, 2131296975, 2131296978
     * and 2131297315. view_scroll_content adds a fourth at 2131297316.
     */
    public static int scroll_view = 2131296975;
    public static int scrollerLayout = 2131296977;
    public static int scrollview = 2131296978;
    public static int skb_input_keyboard_view = 2131297002;
    public static int tab_symbols_emoji_type = 2131297053;
    /**
     * tv_1, tv_2 and tv_3 run from 2131297103 to 2131297105, and tv_Sdb follows at 2131297106.
     */
    public static int tv_1 = 2131297103;
    public static int tv_2 = 2131297104;
    public static int tv_3 = 2131297105;
    public static int tv_Sdb = 2131297106;
    public static int tv_about_us = 2131297107;
    public static int tv_activity_des = 2131297108;
    /**
     * tv_agreement is 2131297109. The four numbered agreement texts take 2131297110 to 2131297113.
     */
    public static int tv_agreement = 2131297109;
    public static int tv_agreement_1 = 2131297110;
    public static int tv_agreement_2 = 2131297111;
    public static int tv_agreement_3 = 2131297112;
    public static int tv_agreement_4 = 2131297113;
    public static int tv_badge = 2131297114;
    public static int tv_birthday = 2131297115;
    public static int tv_birthday_des = 2131297116;
    public static int tv_cache = 2131297117;
    public static int tv_career = 2131297118;
    public static int tv_career_des = 2131297119;
    public static int tv_challenge = 2131297120;
    public static int tv_challenge_num = 2131297121;
    public static int tv_chat_number = 2131297122;
    public static int tv_chat_sentence_head_left = 2131297123;
    public static int tv_chat_sentence_head_right = 2131297124;
    public static int tv_code_des = 2131297125;
    public static int tv_content = 2131297126;
    /**
     * The countdown hour, minute and second fields are consecutive, 2131297127 to 2131297129, in
     * that order.
     */
    public static int tv_countdown_hour = 2131297127;
    public static int tv_countdown_min = 2131297128;
    public static int tv_countdown_second = 2131297129;
    public static int tv_date = 2131297130;
    public static int tv_deadline = 2131297131;
    public static int tv_degree = 2131297132;
    public static int tv_degree_des = 2131297133;
    public static int tv_degree_number = 2131297134;
    /**
     * tv_des and its four variants, _1, _hint, _other and _recommend, take 2131297135 to
     * 2131297139.
     */
    public static int tv_des = 2131297135;
    public static int tv_des_1 = 2131297136;
    public static int tv_des_hint = 2131297137;
    public static int tv_des_other = 2131297138;
    public static int tv_des_recommend = 2131297139;
    public static int tv_destroy = 2131297141;
    public static int tv_down_count = 2131297142;
    public static int tv_enable = 2131297143;
    public static int tv_finish = 2131297145;
    public static int tv_flag = 2131297146;
    public static int tv_flag_des = 2131297147;
    public static int tv_function_name = 2131297148;
    public static int tv_function_status = 2131297149;
    public static int tv_go = 2131297150;
    public static int tv_go_customer = 2131297151;
    public static int tv_go_weixin = 2131297152;
    public static int tv_heart = 2131297155;
    public static int tv_heart_content = 2131297156;
    public static int tv_help = 2131297157;
    public static int tv_hobby_des = 2131297158;
    public static int tv_hobbys = 2131297159;
    public static int tv_home_add_flag_detail_des = 2131297160;
    public static int tv_home_special_flag_detail_des = 2131297161;
    public static int tv_hot = 2131297162;
    public static int tv_id = 2131297163;
    public static int tv_id_copy = 2131297164;
    public static int tv_introduce = 2131297165;
    public static int tv_invite_des = 2131297166;
    public static int tv_item_des = 2131297167;
    /**
     * The item price fields fill 2131297168 to 2131297173: price, month, month_des, month_label,
     * original, then save.
     */
    public static int tv_item_price = 2131297168;
    public static int tv_item_price_month = 2131297169;
    public static int tv_item_price_month_des = 2131297170;
    public static int tv_item_price_month_label = 2131297171;
    public static int tv_item_price_original = 2131297172;
    public static int tv_item_price_save = 2131297173;
    public static int tv_mind = 2131297175;
    public static int tv_mind_number = 2131297176;
    public static int tv_my_keyboard = 2131297177;
    public static int tv_my_tag = 2131297178;
    public static int tv_name = 2131297179;
    public static int tv_nick_name = 2131297180;
    public static int tv_nick_name_des = 2131297181;
    public static int tv_number = 2131297183;
    public static int tv_other = 2131297184;
    public static int tv_other_phone_login = 2131297185;
    public static int tv_paste_content = 2131297186;
    public static int tv_person_center = 2131297187;
    public static int tv_phone = 2131297188;
    public static int tv_phone_des = 2131297189;
    public static int tv_price_type = 2131297190;
    public static int tv_privacy = 2131297191;
    public static int tv_qq = 2131297192;
    public static int tv_question = 2131297193;
    /**
     * The three question text fields, 2131297194 to 2131297196, share suffixes with
     * view_question_1 to view_question_3 at 2131297309 to 2131297311. The tv_ and view_ values
     * never coincide.
     */
    public static int tv_question_1 = 2131297194;
    public static int tv_question_2 = 2131297195;
    public static int tv_question_3 = 2131297196;
    public static int tv_relative_num = 2131297197;
    public static int tv_remind_count = 2131297198;
    public static int tv_renewal = 2131297199;
    public static int tv_rules = 2131297200;
    public static int tv_scene_des = 2131297201;
    public static int tv_scene_suggestion = 2131297202;
    public static int tv_service = 2131297203;
    public static int tv_sex = 2131297204;
    public static int tv_sex_des = 2131297205;
    public static int tv_skip = 2131297206;
    public static int tv_special_flag = 2131297207;
    public static int tv_status = 2131297208;
    public static int tv_suggestion = 2131297209;
    public static int tv_test = 2131297211;
    public static int tv_title = 2131297212;
    public static int tv_type = 2131297213;
    public static int tv_user_agreement = 2131297214;
    /**
     * The user birthday, constellation, name and sex text fields run consecutively, 2131297215 to
     * 2131297218.
     */
    public static int tv_user_birthday = 2131297215;
    public static int tv_user_constellation = 2131297216;
    public static int tv_user_name = 2131297217;
    public static int tv_user_sex = 2131297218;
    public static int tv_version = 2131297219;
    public static int tv_vip = 2131297221;
    public static int tv_vip_count = 2131297222;
    public static int tv_vip_forever = 2131297223;
    /**
     * The vip item name, price and price_des fields are 2131297224 to 2131297226.
     */
    public static int tv_vip_item_name = 2131297224;
    public static int tv_vip_item_price = 2131297225;
    public static int tv_vip_item_price_des = 2131297226;
    public static int tv_vip_money = 2131297227;
    public static int tv_vip_price_month = 2131297228;
    public static int tv_vip_reduce_money = 2131297229;
    public static int tv_weixin = 2131297230;
    public static int tv_win_num = 2131297231;
    public static int tv_year = 2131297232;
    public static int tv_years = 2131297233;
    public static int view_agreement = 2131297243;
    public static int view_agreement_text = 2131297244;
    public static int view_answer = 2131297245;
    public static int view_appbarlayout = 2131297246;
    public static int view_banner = 2131297247;
    public static int view_birthday = 2131297248;
    public static int view_cannot_conversation = 2131297250;
    public static int view_career = 2131297251;
    public static int view_center = 2131297252;
    public static int view_center_right = 2131297253;
    public static int view_chat_sentence = 2131297254;
    public static int view_clean_save = 2131297255;
    public static int view_code = 2131297256;
    public static int view_collapsingtoolbarlayout = 2131297257;
    public static int view_constellation = 2131297258;
    public static int view_contact = 2131297259;
    public static int view_content = 2131297260;
    public static int view_content_add = 2131297261;
    public static int view_content_list = 2131297262;
    public static int view_coordinatorLayout = 2131297263;
    public static int view_date = 2131297264;
    public static int view_des = 2131297265;
    public static int view_destroy = 2131297266;
    public static int view_flag = 2131297268;
    public static int view_function_btn = 2131297269;
    public static int view_function_list = 2131297270;
    public static int view_game_count = 2131297271;
    public static int view_head = 2131297274;
    public static int view_heart = 2131297275;
    public static int view_hobbys = 2131297276;
    /**
     * The home add flag, left, right and special flag views are 2131297277 to 2131297280. The
     * iv_home_ pair is 2131296683 and 2131296684, and the tv_home_ detail pair is 2131297160 and
     * 2131297161.
     */
    public static int view_home_add_flag = 2131297277;
    public static int view_home_left = 2131297278;
    public static int view_home_right = 2131297279;
    public static int view_home_special_flag = 2131297280;
    public static int view_hot = 2131297281;
    public static int view_input = 2131297282;
    public static int view_intro = 2131297283;
    public static int view_item_loading = 2131297284;
    public static int view_item_price_month = 2131297285;
    public static int view_keyboard = 2131297286;
    public static int view_keyboard_enable = 2131297287;
    public static int view_last_intro = 2131297288;
    public static int view_list = 2131297289;
    public static int view_loading = 2131297290;
    public static int view_login_typoe = 2131297291;
    public static int view_mine = 2131297292;
    public static int view_name = 2131297293;
    public static int view_nick_name = 2131297294;
    public static int view_notification = 2131297295;
    public static int view_one_key = 2131297298;
    public static int view_other = 2131297299;
    public static int view_other_des = 2131297300;
    public static int view_other_type = 2131297301;
    public static int view_pager = 2131297302;
    public static int view_paste = 2131297303;
    public static int view_paste_content = 2131297304;
    /**
     * view_phone and view_qq each have a _big partner on the next value: 2131297305 and
     * 2131297306, then 2131297307 and 2131297308.
     */
    public static int view_phone = 2131297305;
    public static int view_phone_big = 2131297306;
    public static int view_qq = 2131297307;
    public static int view_qq_big = 2131297308;
    public static int view_question_1 = 2131297309;
    public static int view_question_2 = 2131297310;
    public static int view_question_3 = 2131297311;
    public static int view_recycler = 2131297312;
    public static int view_root = 2131297313;
    public static int view_ruler = 2131297314;
    public static int view_scroll = 2131297315;
    public static int view_scroll_content = 2131297316;
    public static int view_select = 2131297317;
    public static int view_setting = 2131297318;
    public static int view_sex = 2131297319;
    public static int view_sh = 2131297320;
    public static int view_showcase = 2131297321;
    public static int view_skin = 2131297322;
    public static int view_status = 2131297323;
    /**
     * The four step views, with suffixes 11 to 44, are 2131297324 to 2131297327.
     */
    public static int view_step_11 = 2131297324;
    public static int view_step_22 = 2131297325;
    public static int view_step_33 = 2131297326;
    public static int view_step_44 = 2131297327;
    public static int view_tab = 2131297328;
    public static int view_tags = 2131297329;
    public static int view_text = 2131297330;
    public static int view_time = 2131297331;
    public static int view_title = 2131297332;
    public static int view_top = 2131297333;
    /**
     * view_top_list and view_top_list_root are distinct values, 2131297334 and 2131297335. A
     * lookup with one never returns the view tagged with the other.
     */
    public static int view_top_list = 2131297334;
    public static int view_top_list_root = 2131297335;
    public static int view_update = 2131297341;
    public static int view_user_mind = 2131297342;
    public static int view_version = 2131297343;
    public static int view_view_title_root = 2131297344;
    /**
     * view_vip_banner and view_vip_banner_parent are 2131297345 and 2131297346. iv_vip_banner,
     * 2131296741, is a third, separate ID.
     */
    public static int view_vip_banner = 2131297345;
    public static int view_vip_banner_parent = 2131297346;
    public static int view_vip_item = 2131297347;
    public static int view_vip_right = 2131297348;
    public static int view_webview = 2131297349;
    public static int view_weixin = 2131297350;
    /**
     * webView, 2131297353, and webview, 2131297354, differ only in letter case yet are separate
     * IDs. findViewById with one does not find a view tagged with the other.
     */
    public static int webView = 2131297353;
    public static int webview = 2131297354;

    /**
     * The private constructor blocks instantiation, so every field is reached through the class
     * name.
     */
    private R$id() {
    }
}
