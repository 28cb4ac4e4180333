/*
 * Maps mipmap resource names to int IDs, from 2131689472 to 2131689781, a range that overlaps no
 * R$drawable or R$id value. Context.getDrawable and ImageView.setImageResource take these IDs just
 * as they take drawable IDs. The platform then picks the bitmap for the screen density. Several
 * names also appear in R$drawable or R$id with different values, so the class named in a call
 * decides which resource is used.
 */
package cc.dralavo.qinkey;

public final class R$mipmap {
    public static int bg_dialog_login = 2131689472;
    /**
     * bg_item_select and bg_item_unselect are adjacent, 2131689473 and 2131689474. The keyboard
     * item pair follows at 2131689475 and 2131689476.
     */
    public static int bg_item_select = 2131689473;
    public static int bg_item_unselect = 2131689474;
    public static int bg_keyboard_item_select = 2131689475;
    public static int bg_keyboard_item_unselect = 2131689476;
    public static int bg_keyboard_vip_btn = 2131689477;
    public static int bg_login_content = 2131689478;
    public static int bg_love_tag = 2131689479;
    public static int bg_special = 2131689480;
    /**
     * bg_step here is 2131689481, while R$drawable.bg_step is 2131230909, so the two fields name
     * different images.
     */
    public static int bg_step = 2131689481;
    /**
     * bg_vip_1 to bg_vip_3 run from 2131689483 to 2131689485.
     */
    public static int bg_vip_1 = 2131689483;
    public static int bg_vip_2 = 2131689484;
    public static int bg_vip_3 = 2131689485;
    public static int bg_vip_btn = 2131689486;
    public static int bg_vip_item_reduce = 2131689487;
    public static int bg_vip_item_select = 2131689488;
    public static int bg_vip_time = 2131689489;
    /**
     * btn_login here, 2131689490, is an image ID. R$id.btn_login, 2131296435, is a view ID with a
     * different value.
     */
    public static int btn_login = 2131689490;
    public static int btn_main = 2131689491;
    public static int btn_switch_input = 2131689492;
    public static int btn_white = 2131689493;
    public static int chat_image_pinyin = 2131689499;
    public static int circle_logo = 2131689500;
    /**
     * The seven add-my-flag dialog images take 2131689502 to 2131689508, from add to three.
     */
    public static int dialog_add_my_flag_add = 2131689502;
    public static int dialog_add_my_flag_icon = 2131689503;
    public static int dialog_add_my_flag_lock = 2131689504;
    public static int dialog_add_my_flag_select = 2131689505;
    public static int dialog_add_my_flag_sign = 2131689506;
    public static int dialog_add_my_flag_star = 2131689507;
    public static int dialog_add_my_flag_three = 2131689508;
    public static int dialog_icon_main_activity_close = 2131689510;
    public static int dialog_vip_ad = 2131689511;
    public static int icon_about_us = 2131689514;
    /**
     * icon_activity_pay_1 to icon_activity_pay_4 run from 2131689515 to 2131689518.
     */
    public static int icon_activity_pay_1 = 2131689515;
    public static int icon_activity_pay_2 = 2131689516;
    public static int icon_activity_pay_3 = 2131689517;
    public static int icon_activity_pay_4 = 2131689518;
    public static int icon_ai = 2131689519;
    public static int icon_back = 2131689520;
    public static int icon_bell = 2131689521;
    public static int icon_cancel = 2131689522;
    /**
     * The fifteen challenge icons fill 2131689523 to 2131689537 without gaps.
     */
    public static int icon_challenge_blue_bg = 2131689523;
    public static int icon_challenge_blue_heart = 2131689524;
    public static int icon_challenge_clode = 2131689525;
    public static int icon_challenge_head_32 = 2131689526;
    public static int icon_challenge_heart = 2131689527;
    public static int icon_challenge_level = 2131689528;
    public static int icon_challenge_long = 2131689529;
    public static int icon_challenge_prince = 2131689530;
    public static int icon_challenge_progress = 2131689531;
    public static int icon_challenge_progress_select = 2131689532;
    public static int icon_challenge_select = 2131689533;
    public static int icon_challenge_share = 2131689534;
    public static int icon_challenge_small_chanllenge = 2131689535;
    public static int icon_challenge_small_win = 2131689536;
    public static int icon_challenge_white_bg = 2131689537;
    public static int icon_chat_copy = 2131689538;
    public static int icon_chat_des = 2131689539;
    public static int icon_chat_hi = 2131689540;
    /**
     * icon_chat_intro_1 to icon_chat_intro_4 are 2131689541 to 2131689544. The hand, toward and
     * words images continue the run to 2131689552.
     */
    public static int icon_chat_intro_1 = 2131689541;
    public static int icon_chat_intro_2 = 2131689542;
    public static int icon_chat_intro_3 = 2131689543;
    public static int icon_chat_intro_4 = 2131689544;
    public static int icon_chat_intro_hand_left = 2131689545;
    public static int icon_chat_intro_hand_right = 2131689546;
    public static int icon_chat_intro_hand_top = 2131689547;
    public static int icon_chat_intro_hand_two = 2131689548;
    public static int icon_chat_intro_toward = 2131689549;
    public static int icon_chat_intro_toward_2 = 2131689550;
    public static int icon_chat_intro_toward_up = 2131689551;
    public static int icon_chat_intro_words = 2131689552;
    public static int icon_chat_mine = 2131689553;
    public static int icon_chat_setting = 2131689554;
    public static int icon_chat_short = 2131689555;
    public static int icon_chat_switch = 2131689556;
    public static int icon_child_loading = 2131689557;
    public static int icon_clean_save = 2131689558;
    public static int icon_close_chat = 2131689559;
    public static int icon_contacts = 2131689560;
    public static int icon_copy = 2131689561;
    public static int icon_delete_notify = 2131689562;
    public static int icon_desk_banner = 2131689563;
    public static int icon_desk_chat = 2131689564;
    public static int icon_desk_tag = 2131689565;
    public static int icon_desk_vip = 2131689566;
    public static int icon_dialg_close = 2131689567;
    /**
     * The five login dialog icons, close, last, phone, qq and type, take 2131689568 to 2131689572.
     */
    public static int icon_dialog_login_close = 2131689568;
    public static int icon_dialog_login_last = 2131689569;
    public static int icon_dialog_login_phone = 2131689570;
    public static int icon_dialog_login_qq = 2131689571;
    public static int icon_dialog_login_type = 2131689572;
    public static int icon_dialog_main_activity_time = 2131689573;
    public static int icon_dialog_main_activity_time_bg = 2131689574;
    public static int icon_flag_add = 2131689575;
    public static int icon_flag_hot = 2131689576;
    /**
     * The eight flag introduce images run from 2131689577 to 2131689584.
     */
    public static int icon_flag_introduce_1 = 2131689577;
    public static int icon_flag_introduce_2 = 2131689578;
    public static int icon_flag_introduce_3 = 2131689579;
    public static int icon_flag_introduce_4 = 2131689580;
    public static int icon_flag_introduce_5 = 2131689581;
    public static int icon_flag_introduce_6 = 2131689582;
    public static int icon_flag_introduce_7 = 2131689583;
    public static int icon_flag_introduce_8 = 2131689584;
    public static int icon_flag_lock = 2131689585;
    /**
     * The rank images 1 to 3 are 2131689586 to 2131689588. The weekly rank images 1 to 3 are
     * 2131689592 to 2131689594.
     */
    public static int icon_flag_rank_1 = 2131689586;
    public static int icon_flag_rank_2 = 2131689587;
    public static int icon_flag_rank_3 = 2131689588;
    /**
     * icon_flag_select, icon_flag_select_all and icon_flag_unselect_all are 2131689589, 2131689590
     * and 2131689591.
     */
    public static int icon_flag_select = 2131689589;
    public static int icon_flag_select_all = 2131689590;
    public static int icon_flag_unselect_all = 2131689591;
    public static int icon_flag_week_rank_1 = 2131689592;
    public static int icon_flag_week_rank_2 = 2131689593;
    public static int icon_flag_week_rank_3 = 2131689594;
    public static int icon_float = 2131689595;
    public static int icon_float_heart = 2131689596;
    public static int icon_forever_vip = 2131689597;
    public static int icon_game_swith = 2131689598;
    public static int icon_generate_bg = 2131689599;
    public static int icon_generate_in = 2131689601;
    public static int icon_generate_text = 2131689602;
    public static int icon_go_next = 2131689603;
    public static int icon_guide = 2131689604;
    public static int icon_has_vip = 2131689605;
    public static int icon_heart = 2131689606;
    public static int icon_heart_all = 2131689607;
    public static int icon_heart_mask = 2131689608;
    public static int icon_help = 2131689609;
    /**
     * icon_home, 2131689610, is followed by eleven icon_home_ variants at 2131689611 to
     * 2131689621.
     */
    public static int icon_home = 2131689610;
    public static int icon_home_add_flag = 2131689611;
    public static int icon_home_back = 2131689612;
    public static int icon_home_bottom = 2131689613;
    public static int icon_home_middle = 2131689614;
    public static int icon_home_one_money = 2131689615;
    public static int icon_home_recommend = 2131689616;
    public static int icon_home_reducce = 2131689617;
    public static int icon_home_right = 2131689618;
    public static int icon_home_select = 2131689619;
    public static int icon_home_special_flag = 2131689620;
    public static int icon_home_vip_banner_close = 2131689621;
    /**
     * The four keyboard key-count images run from 2131689622 to 2131689625, big before small for
     * 26 and then for 9. This is the same order as the R$drawable check fields at 2131230942 to
     * 2131230945.
     */
    public static int icon_keyboard_26_key_big = 2131689622;
    public static int icon_keyboard_26_key_small = 2131689623;
    public static int icon_keyboard_9_key_big = 2131689624;
    public static int icon_keyboard_9_key_small = 2131689625;
    public static int icon_keyboard_back = 2131689626;
    public static int icon_keyboard_back_big = 2131689627;
    public static int icon_keyboard_chat_second_flag = 2131689628;
    public static int icon_keyboard_game_try = 2131689629;
    /**
     * The big and small key select images are adjacent, 2131689630 and 2131689631.
     */
    public static int icon_keyboard_key_big_select = 2131689630;
    public static int icon_keyboard_key_small_select = 2131689631;
    /**
     * icon_keyboard_more, 2131689632, is followed by seven more_ variants at 2131689633 to
     * 2131689639.
     */
    public static int icon_keyboard_more = 2131689632;
    public static int icon_keyboard_more_consider = 2131689633;
    public static int icon_keyboard_more_flag_setting = 2131689634;
    public static int icon_keyboard_more_item_bg = 2131689635;
    public static int icon_keyboard_more_mine = 2131689636;
    public static int icon_keyboard_more_open_game = 2131689637;
    public static int icon_keyboard_more_pinyin_mode = 2131689638;
    public static int icon_keyboard_more_skin = 2131689639;
    public static int icon_keyboard_start_unselect = 2131689640;
    public static int icon_keyboard_switch_normal_language = 2131689641;
    public static int icon_keyboard_vip_close = 2131689642;
    public static int icon_login_qq = 2131689643;
    /**
     * icon_login_select and icon_login_unselect are adjacent, 2131689644 and 2131689645.
     */
    public static int icon_login_select = 2131689644;
    public static int icon_login_unselect = 2131689645;
    public static int icon_login_wx = 2131689646;
    public static int icon_love_finger = 2131689647;
    public static int icon_love_head = 2131689648;
    public static int icon_love_hot = 2131689649;
    public static int icon_love_recommend = 2131689650;
    /**
     * The man select and unselect pair is 2131689651 and 2131689652. The woman pair sits far away
     * at 2131689737 and 2131689738.
     */
    public static int icon_man_select = 2131689651;
    public static int icon_man_unselect = 2131689652;
    public static int icon_message = 2131689653;
    /**
     * The mine man pair, mine sex and mine woman pair fill 2131689654 to 2131689658.
     */
    public static int icon_mine_man_select = 2131689654;
    public static int icon_mine_man_unselect = 2131689655;
    public static int icon_mine_sex = 2131689656;
    public static int icon_mine_woman_select = 2131689657;
    public static int icon_mine_woman_unselect = 2131689658;
    public static int icon_my = 2131689659;
    public static int icon_my_center = 2131689660;
    public static int icon_my_flag = 2131689661;
    public static int icon_my_keyboard = 2131689662;
    public static int icon_my_select = 2131689663;
    public static int icon_my_special_flag = 2131689664;
    public static int icon_my_tag_add = 2131689665;
    public static int icon_name_edit = 2131689666;
    public static int icon_next = 2131689667;
    public static int icon_next_page = 2131689668;
    public static int icon_no_vip = 2131689669;
    public static int icon_notify = 2131689670;
    public static int icon_one_key = 2131689671;
    public static int icon_pay_time = 2131689672;
    public static int icon_person = 2131689673;
    public static int icon_privacy = 2131689674;
    public static int icon_select_birthday = 2131689676;
    public static int icon_setting = 2131689677;
    /**
     * The small special tag man select image is 2131689678 and the special tag man unselect image
     * is 2131689705, so this pair is not adjacent.
     */
    public static int icon_small_special_tag_man_select = 2131689678;
    /**
     * icon_special_bg, 2131689679, is a separate image from icon_special_bg_0, 2131689680. The
     * numbered ones run to icon_special_bg_2 at 2131689682.
     */
    public static int icon_special_bg = 2131689679;
    public static int icon_special_bg_0 = 2131689680;
    public static int icon_special_bg_1 = 2131689681;
    public static int icon_special_bg_2 = 2131689682;
    public static int icon_special_delete = 2131689683;
    public static int icon_special_finger = 2131689684;
    public static int icon_special_forward = 2131689685;
    public static int icon_special_hi = 2131689686;
    public static int icon_special_refresh = 2131689687;
    public static int icon_special_star = 2131689688;
    public static int icon_special_staredut = 2131689689;
    /**
     * icon_special_tag_1 to icon_special_tag_8 run from 2131689690 to 2131689697.
     */
    public static int icon_special_tag_1 = 2131689690;
    public static int icon_special_tag_2 = 2131689691;
    public static int icon_special_tag_3 = 2131689692;
    public static int icon_special_tag_4 = 2131689693;
    public static int icon_special_tag_5 = 2131689694;
    public static int icon_special_tag_6 = 2131689695;
    public static int icon_special_tag_7 = 2131689696;
    public static int icon_special_tag_8 = 2131689697;
    public static int icon_special_tag_alter = 2131689698;
    public static int icon_special_tag_bg = 2131689699;
    public static int icon_special_tag_bg_select = 2131689700;
    public static int icon_special_tag_bottom = 2131689701;
    public static int icon_special_tag_circle = 2131689702;
    public static int icon_special_tag_delete = 2131689703;
    public static int icon_special_tag_head = 2131689704;
    public static int icon_special_tag_man_unselet = 2131689705;
    public static int icon_special_tag_sex = 2131689706;
    /**
     * The special tag woman select and unselect images are adjacent, 2131689707 and 2131689708.
     */
    public static int icon_special_tag_woman_select = 2131689707;
    public static int icon_special_tag_woman_unselect = 2131689708;
    public static int icon_splash = 2131689709;
    /**
     * The start pair is 2131689710 and 2131689711. The swiper selected and unselected pair is
     * 2131689716 and 2131689717.
     */
    public static int icon_start_selected = 2131689710;
    public static int icon_start_unselected = 2131689711;
    /**
     * icon_step_one, icon_step_three and icon_step_two are 2131689712, 2131689713 and 2131689714.
     * Their values do not follow the one-two-three order of the words.
     */
    public static int icon_step_one = 2131689712;
    public static int icon_step_three = 2131689713;
    public static int icon_step_two = 2131689714;
    public static int icon_suggestion = 2131689715;
    public static int icon_swiper_selected = 2131689716;
    public static int icon_swiper_unselected = 2131689717;
    public static int icon_switch = 2131689718;
    public static int icon_tag_set_delete = 2131689719;
    public static int icon_tag_set_rank = 2131689720;
    public static int icon_tag_set_selected = 2131689721;
    public static int icon_two_year_des = 2131689722;
    public static int icon_user_agreement = 2131689723;
    public static int icon_version = 2131689724;
    public static int icon_vip_item_money = 2131689725;
    public static int icon_vip_no = 2131689726;
    /**
     * icon_vip_pay_select and icon_vip_pay_unselect are adjacent, 2131689727 and 2131689728.
     */
    public static int icon_vip_pay_select = 2131689727;
    public static int icon_vip_pay_unselect = 2131689728;
    public static int icon_vip_select = 2131689729;
    public static int icon_vip_update = 2131689730;
    public static int icon_warn = 2131689731;
    /**
     * The three week flag head backgrounds run from 2131689732 to 2131689734.
     */
    public static int icon_week_flag_head_bg_1 = 2131689732;
    public static int icon_week_flag_head_bg_2 = 2131689733;
    public static int icon_week_flag_head_bg_3 = 2131689734;
    public static int icon_white_back = 2131689735;
    public static int icon_white_close = 2131689736;
    public static int icon_woman_select = 2131689737;
    public static int icon_woman_unselect = 2131689738;
    public static int icon_wx = 2131689739;
    public static int icon_wx_white = 2131689740;
    public static int icon_zfb = 2131689741;
    public static int image_ai_loading = 2131689742;
    /**
     * image_bg_flag_1 to image_bg_flag_4 are 2131689743 to 2131689746.
     */
    public static int image_bg_flag_1 = 2131689743;
    public static int image_bg_flag_2 = 2131689744;
    public static int image_bg_flag_3 = 2131689745;
    public static int image_bg_flag_4 = 2131689746;
    public static int image_challenge = 2131689747;
    public static int image_chat = 2131689748;
    public static int image_default = 2131689749;
    public static int image_default_head = 2131689750;
    public static int image_error = 2131689751;
    public static int image_first_open_dialog_bg = 2131689752;
    public static int image_first_open_dialog_scale = 2131689753;
    public static int image_flag_set_banner = 2131689754;
    public static int image_flag_set_banner_2 = 2131689755;
    public static int image_introduce = 2131689756;
    public static int image_love = 2131689757;
    public static int image_my_banner = 2131689758;
    public static int image_service_chat = 2131689759;
    public static int image_special_list_banner = 2131689760;
    /**
     * image_tag_bg_1 to image_tag_bg_8 run from 2131689761 to 2131689768.
     */
    public static int image_tag_bg_1 = 2131689761;
    public static int image_tag_bg_2 = 2131689762;
    public static int image_tag_bg_3 = 2131689763;
    public static int image_tag_bg_4 = 2131689764;
    public static int image_tag_bg_5 = 2131689765;
    public static int image_tag_bg_6 = 2131689766;
    public static int image_tag_bg_7 = 2131689767;
    public static int image_tag_bg_8 = 2131689768;
    public static int image_vip_des = 2131689769;
    public static int item_select_flag_hot = 2131689772;
    public static int iv_id_copy = 2131689773;
    /**
     * keyboard_bg_default and keyboard_bg_skin_1 are 2131689774 and 2131689775. The introduce pair
     * sits at 2131689778 and 2131689779.
     */
    public static int keyboard_bg_default = 2131689774;
    public static int keyboard_bg_skin_1 = 2131689775;
    public static int keyboard_icon_bnh = 2131689776;
    public static int keyboard_icon_brs = 2131689777;
    public static int keyboard_introduce_bg_default = 2131689778;
    public static int keyboard_introduce_bg_skin_1 = 2131689779;
    public static int loading = 2131689780;
    public static int logo = 2131689781;
    public static int page_bg = 2131689782;

    /**
     * The private constructor blocks instantiation.
     */
    private R$mipmap() {
    }
}
