package com.meltetia.zjzmgdyd;

public final class R {
    /**
     * Empty constructor.
     */
    public R() {}

    public static final class attr {
        /**
         * Empty constructor.
         */
        public attr() {}
    }

    public static final class color {
        /**
         * Empty constructor.
         */
        public color() {}
        public static final int gc_black = 0x7f060004;
        public static final int gc_gray = 0x7f060003;
        public static final int gc_green = 0x7f060000;
        public static final int gc_light_green = 0x7f060001;
        public static final int gc_white = 0x7f060002;
    }

    public static final class drawable {
        /**
         * Empty constructor.
         */
        public drawable() {}
        public static final int g_logo_cmcc = 0x7f020001;
        public static final int gc_anim_title = 0x7f020002;
        public static final int gc_animation_and = 0x7f020003;
        public static final int gc_animation_cmcc = 0x7f020004;
        public static final int gc_animation_game = 0x7f020005;
        public static final int gc_arrow_big = 0x7f020006;
        public static final int gc_arrow_little = 0x7f020007;
        public static final int gc_arrow_text = 0x7f020008;
        public static final int gc_center_edit = 0x7f020009;
        public static final int gc_center_gameshare = 0x7f02000a;
        public static final int gc_center_help = 0x7f02000b;
        public static final int gc_center_look = 0x7f02000c;
        public static final int gc_center_recharge = 0x7f02000d;
        public static final int gc_center_safely = 0x7f02000e;
        public static final int gc_center_save = 0x7f02000f;
        public static final int gc_center_transaction_details = 0x7f020010;
        public static final int gc_contract_press = 0x7f020011;
        public static final int gc_contract_pressed = 0x7f020012;
        public static final int gc_default_icon = 0x7f020013;
        public static final int gc_drag_hide = 0x7f020014;
        public static final int gc_edit_del = 0x7f020015;
        public static final int gc_exit_share = 0x7f020016;
        public static final int gc_gamehall = 0x7f020017;
        public static final int gc_gamepad_a = 0x7f020018;
        public static final int gc_gamepad_b = 0x7f020019;
        public static final int gc_gamepad_enter = 0x7f02001a;
        public static final int gc_gamepad_lb = 0x7f02001b;
        public static final int gc_gamepad_map_key = 0x7f02001c;
        public static final int gc_gamepad_mouse_pointer = 0x7f02001d;
        public static final int gc_gamepad_raw = 0x7f02001e;
        public static final int gc_gamepad_rb = 0x7f02001f;
        public static final int gc_gamepad_stick_l = 0x7f020020;
        public static final int gc_gamepad_stick_r = 0x7f020021;
        public static final int gc_gamepad_x = 0x7f020022;
        public static final int gc_gamepad_y = 0x7f020023;
        public static final int gc_gamepad_zoom_in = 0x7f020024;
        public static final int gc_gamepad_zoom_out = 0x7f020025;
        public static final int gc_icon_extend = 0x7f020026;
        public static final int gc_icon_shrink = 0x7f020027;
        public static final int gc_leaderboard_btn_selector = 0x7f020028;
        public static final int gc_leaderboard_contacts_icon = 0x7f020029;
        public static final int gc_leaderboard_contacts_phone = 0x7f02002a;
        public static final int gc_leaderboard_default_icon = 0x7f02002b;
        public static final int gc_leaderboard_gray_selector = 0x7f02002c;
        public static final int gc_leaderboard_invite_friend = 0x7f02002d;
        public static final int gc_leaderboard_invited_friend = 0x7f02002e;
        public static final int gc_leaderboard_item_add_friend = 0x7f02002f;
        public static final int gc_leaderboard_light_green_selector = 0x7f020030;
        public static final int gc_leaderboard_list_divider_line = 0x7f020031;
        public static final int gc_leaderboard_message_number_bg = 0x7f020032;
        public static final int gc_leaderboard_normal = 0x7f020033;
        public static final int gc_leaderboard_portait_divider_line = 0x7f020034;
        public static final int gc_leaderboard_rank = 0x7f020035;
        public static final int gc_leaderboard_rank_icon = 0x7f020036;
        public static final int gc_leaderboard_search_friend_icon = 0x7f020037;
        public static final int gc_leaderboard_title_remind = 0x7f020038;
        public static final int gc_leaderboard_waiting_verify = 0x7f020039;
        public static final int gc_logo_cmcc = 0x7f02003a;
        public static final int gc_member_green = 0x7f02003b;
        public static final int gc_member_yellow = 0x7f02003c;
        public static final int gc_more_game = 0x7f02003d;
        public static final int gc_notification_icon = 0x7f02003e;
        public static final int gc_piccode = 0x7f02003f;
        public static final int gc_recharge_sale = 0x7f020040;
        public static final int gc_recommend_flow_two = 0x7f020041;
        public static final int gc_recommend_hall = 0x7f020042;
        public static final int gc_share_qq = 0x7f020043;
        public static final int gc_share_sina = 0x7f020044;
        public static final int gc_share_sms = 0x7f020045;
        public static final int gc_share_weixin_timeline = 0x7f020046;
        public static final int gc_share_weixinfriend = 0x7f020047;
        public static final int gc_sound_off = 0x7f020048;
        public static final int gc_sound_on = 0x7f020049;
        public static final int gc_start_cmcc = 0x7f02004a;
        public static final int gc_start_game = 0x7f02004b;
        public static final int gc_start_login = 0x7f02004c;
        public static final int gc_start_logo = 0x7f02004d;
        public static final int gc_step_focused = 0x7f02004e;
        public static final int gc_step_unfocus = 0x7f02004f;
        public static final int gc_title_arrow = 0x7f020050;
        public static final int gc_title_exit = 0x7f020051;
        public static final int gc_title_logo = 0x7f020052;
        public static final int gc_user_center = 0x7f020053;
        public static final int gc_window = 0x7f020054;
        public static final int ic_launcher = 0x7f020000;
    }

    public static final class layout {
        /**
         * Empty constructor.
         */
        public layout() {}
        public static final int main = 0x7f030000;
    }

    public static final class raw {
        /**
         * Empty constructor.
         */
        public raw() {}
        public static final int gate = 0x7f040000;
        public static final int home = 0x7f040001;
        public static final int menu = 0x7f040002;
        public static final int opening_sound = 0x7f040003;
    }

    public static final class string {
        /**
         * Empty constructor.
         */
        public string() {}
        public static final int app_name = 0x7f050000;
        public static final int g_class_name = 0x7f050001;
        public static final int gc_alipay_login_account_or_password_null = 0x7f05005f;
        public static final int gc_alipay_login_need_avail_account = 0x7f050060;
        public static final int gc_alipay_login_need_avail_password = 0x7f050061;
        public static final int gc_billing_check_network = 0x7f050018;
        public static final int gc_billing_cmgc_game_tag = 0x7f05001c;
        public static final int gc_billing_continue_game = 0x7f050041;
        public static final int gc_billing_dialog_cancel = 0x7f050067;
        public static final int gc_billing_dialog_cancel_1 = 0x7f050068;
        public static final int gc_billing_dialog_clear = 0x7f050064;
        public static final int gc_billing_dialog_download_tip = 0x7f05006d;
        public static final int gc_billing_dialog_exit = 0x7f050062;
        public static final int gc_billing_dialog_getting_verifycode = 0x7f05006a;
        public static final int gc_billing_dialog_getverifycode_again = 0x7f050069;
        public static final int gc_billing_dialog_handling = 0x7f05006b;
        public static final int gc_billing_dialog_information = 0x7f05005e;
        public static final int gc_billing_dialog_point = 0x7f05006c;
        public static final int gc_billing_dialog_positive = 0x7f050066;
        public static final int gc_billing_dialog_reject = 0x7f050065;
        public static final int gc_billing_dialog_sure = 0x7f050063;
        public static final int gc_billing_error_network = 0x7f050010;
        public static final int gc_billing_exit_tip = 0x7f050056;
        public static final int gc_billing_fail = 0x7f050014;
        public static final int gc_billing_fail_phone = 0x7f05001e;
        public static final int gc_billing_fail_vericode = 0x7f05001f;
        public static final int gc_billing_game_again = 0x7f050040;
        public static final int gc_billing_gamehall = 0x7f050030;
        public static final int gc_billing_gamepay = 0x7f050039;
        public static final int gc_billing_gamepay_1 = 0x7f050038;
        public static final int gc_billing_get_vericode = 0x7f050048;
        public static final int gc_billing_info_sms_0 = 0x7f05000d;
        public static final int gc_billing_info_sms_1 = 0x7f050007;
        public static final int gc_billing_info_sms_2 = 0x7f050008;
        public static final int gc_billing_info_sms_3 = 0x7f050009;
        public static final int gc_billing_info_sms_4 = 0x7f05000a;
        public static final int gc_billing_info_sms_6 = 0x7f05000b;
        public static final int gc_billing_info_sms_7 = 0x7f05000c;
        public static final int gc_billing_info_sms_8 = 0x7f05000e;
        public static final int gc_billing_info_sms_9 = 0x7f05000f;
        public static final int gc_billing_invalid_china_mobile_card = 0x7f05001d;
        public static final int gc_billing_is_no_network_tip = 0x7f050057;
        public static final int gc_billing_is_no_sound = 0x7f050003;
        public static final int gc_billing_islow_version = 0x7f050002;
        public static final int gc_billing_member_enter = 0x7f050043;
        public static final int gc_billing_member_info = 0x7f05002d;
        public static final int gc_billing_member_join = 0x7f050045;
        public static final int gc_billing_member_more = 0x7f050047;
        public static final int gc_billing_member_name = 0x7f050035;
        public static final int gc_billing_member_partner = 0x7f050037;
        public static final int gc_billing_member_pay = 0x7f050036;
        public static final int gc_billing_member_right = 0x7f050031;
        public static final int gc_billing_member_right_1 = 0x7f050032;
        public static final int gc_billing_message_content = 0x7f050091;
        public static final int gc_billing_message_title = 0x7f050090;
        public static final int gc_billing_monthly_orger = 0x7f050033;
        public static final int gc_billing_monthly_orger_1 = 0x7f050034;
        public static final int gc_billing_more = 0x7f05002f;
        public static final int gc_billing_more_time_error = 0x7f050028;
        public static final int gc_billing_net_contacts = 0x7f050029;
        public static final int gc_billing_net_contacts_error = 0x7f05002c;
        public static final int gc_billing_net_frend = 0x7f05002b;
        public static final int gc_billing_net_phone = 0x7f050026;
        public static final int gc_billing_net_phone_2 = 0x7f050027;
        public static final int gc_billing_net_sub = 0x7f05002a;
        public static final int gc_billing_net_verifycode = 0x7f050023;
        public static final int gc_billing_net_verifycode_1 = 0x7f050024;
        public static final int gc_billing_net_verifycode_2 = 0x7f050025;
        public static final int gc_billing_network_airplane = 0x7f05001a;
        public static final int gc_billing_network_for_billing = 0x7f050019;
        public static final int gc_billing_network_multi = 0x7f05001b;
        public static final int gc_billing_newest_version = 0x7f050058;
        public static final int gc_billing_no_charge = 0x7f050020;
        public static final int gc_billing_no_network_tip = 0x7f050049;
        public static final int gc_billing_no_phone_number = 0x7f050022;
        public static final int gc_billing_no_simcard = 0x7f050016;
        public static final int gc_billing_no_vericode = 0x7f050021;
        public static final int gc_billing_ok = 0x7f050011;
        public static final int gc_billing_ok_history = 0x7f050012;
        public static final int gc_billing_ok_order = 0x7f050013;
        public static final int gc_billing_open_network_tip = 0x7f050055;
        public static final int gc_billing_order_again = 0x7f05003f;
        public static final int gc_billing_order_fail_tip_1 = 0x7f05004e;
        public static final int gc_billing_order_fail_tip_2 = 0x7f05004f;
        public static final int gc_billing_order_fail_tip_3 = 0x7f050050;
        public static final int gc_billing_order_fail_tip_4 = 0x7f050051;
        public static final int gc_billing_order_fail_tip_5 = 0x7f050052;
        public static final int gc_billing_order_fail_tip_6 = 0x7f050053;
        public static final int gc_billing_order_member_tip = 0x7f05004b;
        public static final int gc_billing_order_player_price = 0x7f050054;
        public static final int gc_billing_order_succ_member_tip = 0x7f05004d;
        public static final int gc_billing_order_succ_tip = 0x7f05004c;
        public static final int gc_billing_order_tip = 0x7f05004a;
        public static final int gc_billing_otherpay = 0x7f05003b;
        public static final int gc_billing_otherpay_1 = 0x7f05003a;
        public static final int gc_billing_package_enter = 0x7f050044;
        public static final int gc_billing_package_info = 0x7f05002e;
        public static final int gc_billing_package_join = 0x7f050046;
        public static final int gc_billing_pay_land = 0x7f05003c;
        public static final int gc_billing_piccode_tip0 = 0x7f050092;
        public static final int gc_billing_piccode_tip1 = 0x7f050093;
        public static final int gc_billing_piccode_tip2 = 0x7f050094;
        public static final int gc_billing_player_discount = 0x7f05008f;
        public static final int gc_billing_purchase = 0x7f050042;
        public static final int gc_billing_require = 0x7f050015;
        public static final int gc_billing_rights_member_land = 0x7f05003d;
        public static final int gc_billing_rights_normal_land = 0x7f05003e;
        public static final int gc_billing_sending = 0x7f050006;
        public static final int gc_billing_simcard_unavailable = 0x7f050017;
        public static final int gc_billing_timeout = 0x7f05005d;
        public static final int gc_billing_title = 0x7f050004;
        public static final int gc_billing_title_2 = 0x7f050005;
        public static final int gc_billing_unknown_server_error = 0x7f050059;
        public static final int gc_billing_update_no = 0x7f05005c;
        public static final int gc_billing_update_prompt = 0x7f05005a;
        public static final int gc_billing_update_yes = 0x7f05005b;
        public static final int gc_close = 0x7f05007d;
        public static final int gc_discount_activity = 0x7f050087;
        public static final int gc_discount_info = 0x7f050084;
        public static final int gc_discount_level = 0x7f050081;
        public static final int gc_discount_player = 0x7f050083;
        public static final int gc_discount_player_success = 0x7f05008e;
        public static final int gc_discount_player_tip_0 = 0x7f05008a;
        public static final int gc_discount_player_tip_1 = 0x7f05008b;
        public static final int gc_discount_player_tip_2 = 0x7f05008c;
        public static final int gc_discount_player_tip_3 = 0x7f05008d;
        public static final int gc_discount_promotion = 0x7f050085;
        public static final int gc_discount_promotion_tip = 0x7f050086;
        public static final int gc_discount_tip = 0x7f050088;
        public static final int gc_discount_tip_1 = 0x7f050089;
        public static final int gc_discount_vip = 0x7f050082;
        public static final int gc_download_ok = 0x7f05006e;
        public static final int gc_exit = 0x7f05007f;
        public static final int gc_gameDetail_category = 0x7f050071;
        public static final int gc_gameDetail_cpname = 0x7f05006f;
        public static final int gc_gameDetail_download = 0x7f050070;
        public static final int gc_game_detail = 0x7f050072;
        public static final int gc_game_download = 0x7f050075;
        public static final int gc_game_introduction = 0x7f050073;
        public static final int gc_game_screenshots = 0x7f050074;
        public static final int gc_game_title = 0x7f050076;
        public static final int gc_gamepad_auto_connected = 0x7f0500d0;
        public static final int gc_gamepad_bind_tip = 0x7f0500d7;
        public static final int gc_gamepad_confirm_cancel = 0x7f0500ea;
        public static final int gc_gamepad_confirm_pay = 0x7f0500e9;
        public static final int gc_gamepad_confirm_pay_with_session = 0x7f0500e8;
        public static final int gc_gamepad_dialog_bind = 0x7f0500d6;
        public static final int gc_gamepad_dialog_connect_fail = 0x7f0500df;
        public static final int gc_gamepad_dialog_connect_fail_gh = 0x7f0500e1;
        public static final int gc_gamepad_dialog_connect_lost = 0x7f0500e0;
        public static final int gc_gamepad_dialog_connect_none = 0x7f0500de;
        public static final int gc_gamepad_dialog_connect_ok = 0x7f0500dd;
        public static final int gc_gamepad_dialog_connect_tip = 0x7f0500d1;
        public static final int gc_gamepad_dialog_connect_tip_2 = 0x7f0500d2;
        public static final int gc_gamepad_dialog_connecting = 0x7f0500dc;
        public static final int gc_gamepad_dialog_find_multi = 0x7f0500e3;
        public static final int gc_gamepad_dialog_find_nothing = 0x7f0500e2;
        public static final int gc_gamepad_dialog_init_btn_connect = 0x7f0500d3;
        public static final int gc_gamepad_dialog_init_btn_game = 0x7f0500d5;
        public static final int gc_gamepad_dialog_init_btn_open = 0x7f0500d4;
        public static final int gc_gamepad_dialog_low_battery = 0x7f0500e4;
        public static final int gc_gamepad_dialog_scaned = 0x7f0500d8;
        public static final int gc_gamepad_dialog_state_2 = 0x7f0500d9;
        public static final int gc_gamepad_dialog_state_3 = 0x7f0500da;
        public static final int gc_gamepad_dialog_state_4 = 0x7f0500db;
        public static final int gc_gamepad_errcode_201220 = 0x7f0500ef;
        public static final int gc_gamepad_errcode_201221 = 0x7f0500f0;
        public static final int gc_gamepad_errcode_201222 = 0x7f0500f1;
        public static final int gc_gamepad_errcode_999999 = 0x7f0500f2;
        public static final int gc_gamepad_input_pwd_tip = 0x7f0500e5;
        public static final int gc_gamepad_input_reset_tip = 0x7f0500e6;
        public static final int gc_gamepad_prompt_back = 0x7f0500ec;
        public static final int gc_gamepad_prompt_no = 0x7f0500ee;
        public static final int gc_gamepad_prompt_sure = 0x7f0500eb;
        public static final int gc_gamepad_prompt_yes = 0x7f0500ed;
        public static final int gc_gamepad_supported = 0x7f0500cf;
        public static final int gc_gamepad_unavailable_pwd_tip = 0x7f0500e7;
        public static final int gc_into = 0x7f05007e;
        public static final int gc_leaderboard_add_friend_from_contacts = 0x7f050103;
        public static final int gc_leaderboard_add_friend_success = 0x7f050112;
        public static final int gc_leaderboard_add_friend_title = 0x7f050102;
        public static final int gc_leaderboard_apply_accept = 0x7f050107;
        public static final int gc_leaderboard_apply_empty_content = 0x7f0500f3;
        public static final int gc_leaderboard_apply_ignore = 0x7f050108;
        public static final int gc_leaderboard_btn_add_friend = 0x7f05010a;
        public static final int gc_leaderboard_btn_friend = 0x7f05010b;
        public static final int gc_leaderboard_check_contacts = 0x7f050101;
        public static final int gc_leaderboard_commit_score_failed = 0x7f05011e;
        public static final int gc_leaderboard_commit_score_ok = 0x7f05011d;
        public static final int gc_leaderboard_contacts_empty_content = 0x7f0500f5;
        public static final int gc_leaderboard_contacts_next_page = 0x7f050123;
        public static final int gc_leaderboard_contacts_search = 0x7f050121;
        public static final int gc_leaderboard_contacts_search_hint = 0x7f050122;
        public static final int gc_leaderboard_create_record = 0x7f0500f6;
        public static final int gc_leaderboard_current_high_score = 0x7f050118;
        public static final int gc_leaderboard_current_rank = 0x7f05010d;
        public static final int gc_leaderboard_default_nick_name = 0x7f050114;
        public static final int gc_leaderboard_empty_friend_scores = 0x7f050124;
        public static final int gc_leaderboard_empty_score = 0x7f050115;
        public static final int gc_leaderboard_error_loading = 0x7f0500fd;
        public static final int gc_leaderboard_friend = 0x7f0500f7;
        public static final int gc_leaderboard_friend_accept_failed = 0x7f05011a;
        public static final int gc_leaderboard_friend_accept_ok = 0x7f050119;
        public static final int gc_leaderboard_friend_reject_failed = 0x7f05011c;
        public static final int gc_leaderboard_friend_reject_ok = 0x7f05011b;
        public static final int gc_leaderboard_friend_request = 0x7f050109;
        public static final int gc_leaderboard_invite = 0x7f0500fb;
        public static final int gc_leaderboard_invite_friend = 0x7f050100;
        public static final int gc_leaderboard_invited = 0x7f0500fc;
        public static final int gc_leaderboard_item_data_is_null = 0x7f0500ff;
        public static final int gc_leaderboard_land_friend = 0x7f0500f9;
        public static final int gc_leaderboard_land_player = 0x7f0500fa;
        public static final int gc_leaderboard_list_item_add = 0x7f05010f;
        public static final int gc_leaderboard_loading = 0x7f0500fe;
        public static final int gc_leaderboard_login_need = 0x7f050120;
        public static final int gc_leaderboard_not_adressbook = 0x7f05011f;
        public static final int gc_leaderboard_notify_apply_title = 0x7f050116;
        public static final int gc_leaderboard_notify_invite_title = 0x7f050117;
        public static final int gc_leaderboard_player = 0x7f0500f8;
        public static final int gc_leaderboard_processing = 0x7f050111;
        public static final int gc_leaderboard_search_edittext_null = 0x7f050110;
        public static final int gc_leaderboard_search_empty_content = 0x7f0500f4;
        public static final int gc_leaderboard_search_friend = 0x7f050104;
        public static final int gc_leaderboard_search_hint = 0x7f050105;
        public static final int gc_leaderboard_search_result = 0x7f05010c;
        public static final int gc_leaderboard_search_result_title = 0x7f050106;
        public static final int gc_leaderboard_start_game = 0x7f05010e;
        public static final int gc_leaderboard_waiting_check = 0x7f050113;
        public static final int gc_loading = 0x7f050079;
        public static final int gc_mess = 0x7f050080;
        public static final int gc_mix_billing_info_1 = 0x7f0500a6;
        public static final int gc_mix_billing_info_10 = 0x7f0500af;
        public static final int gc_mix_billing_info_11 = 0x7f0500b0;
        public static final int gc_mix_billing_info_12 = 0x7f0500b1;
        public static final int gc_mix_billing_info_2 = 0x7f0500a7;
        public static final int gc_mix_billing_info_3 = 0x7f0500a8;
        public static final int gc_mix_billing_info_4 = 0x7f0500a9;
        public static final int gc_mix_billing_info_5 = 0x7f0500aa;
        public static final int gc_mix_billing_info_6 = 0x7f0500ab;
        public static final int gc_mix_billing_info_7 = 0x7f0500ac;
        public static final int gc_mix_billing_info_8 = 0x7f0500ad;
        public static final int gc_mix_billing_info_9 = 0x7f0500ae;
        public static final int gc_mix_billing_login_fail = 0x7f0500b2;
        public static final int gc_net_remember_account = 0x7f050099;
        public static final int gc_no = 0x7f05007b;
        public static final int gc_no_sdcard = 0x7f050078;
        public static final int gc_note = 0x7f05007c;
        public static final int gc_package_account = 0x7f050095;
        public static final int gc_package_login = 0x7f05009b;
        public static final int gc_package_login_remind = 0x7f050097;
        public static final int gc_package_loginning = 0x7f05009a;
        public static final int gc_package_no_login = 0x7f05009c;
        public static final int gc_package_password = 0x7f050096;
        public static final int gc_package_register = 0x7f05009d;
        public static final int gc_package_remember_account = 0x7f050098;
        public static final int gc_purcharse_fail_remind_content = 0x7f0500cd;
        public static final int gc_purcharse_fail_remind_title = 0x7f0500cc;
        public static final int gc_purchase_balance_info_1 = 0x7f0500c3;
        public static final int gc_purchase_balance_info_2 = 0x7f0500c4;
        public static final int gc_purchase_balance_info_3 = 0x7f0500c5;
        public static final int gc_purchase_current_balance = 0x7f0500c2;
        public static final int gc_purchase_remind = 0x7f0500c1;
        public static final int gc_rechage_max_remind = 0x7f0500c7;
        public static final int gc_recharge_account = 0x7f0500b4;
        public static final int gc_recharge_affirm_title = 0x7f0500be;
        public static final int gc_recharge_amount = 0x7f0500b6;
        public static final int gc_recharge_amount_null = 0x7f0500c8;
        public static final int gc_recharge_btn_affirm = 0x7f0500bf;
        public static final int gc_recharge_btn_last_step = 0x7f0500c0;
        public static final int gc_recharge_btn_next_step = 0x7f0500ba;
        public static final int gc_recharge_discount_content = 0x7f0500bc;
        public static final int gc_recharge_discount_title = 0x7f0500bb;
        public static final int gc_recharge_fail_no_login_user = 0x7f0500ce;
        public static final int gc_recharge_other_point_hint = 0x7f0500b8;
        public static final int gc_recharge_other_point_remind = 0x7f0500b9;
        public static final int gc_recharge_other_point_unit = 0x7f0500c6;
        public static final int gc_recharge_point = 0x7f0500b5;
        public static final int gc_recharge_point_failure = 0x7f0500ca;
        public static final int gc_recharge_point_message = 0x7f0500cb;
        public static final int gc_recharge_point_success = 0x7f0500c9;
        public static final int gc_recharge_point_unit = 0x7f0500b7;
        public static final int gc_recharge_title = 0x7f0500b3;
        public static final int gc_recharge_way = 0x7f0500bd;
        public static final int gc_security_password_err = 0x7f0500a5;
        public static final int gc_security_pic_err = 0x7f0500a3;
        public static final int gc_security_pic_no = 0x7f0500a4;
        public static final int gc_security_sms_err = 0x7f0500a2;
        public static final int gc_start_music_ask = 0x7f05009e;
        public static final int gc_start_music_tip_1 = 0x7f05009f;
        public static final int gc_start_music_tip_2 = 0x7f0500a0;
        public static final int gc_start_music_tip_3 = 0x7f0500a1;
        public static final int gc_unexpected_response_format = 0x7f050077;
        public static final int gc_yes = 0x7f05007a;
    }

    public static final class style {
        /**
         * Empty constructor.
         */
        public style() {}
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }
}
