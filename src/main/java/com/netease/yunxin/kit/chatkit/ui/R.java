package com.netease.yunxin.kit.chatkit.ui;

public final class R {

    private R() {}

    public static final class anim {

        public static int anim_record_button_wave = 2130771982;

        private anim() {}
    }

    public static final class array {

        public static int language_code = 2130903040;

        public static int language_name_arrays = 2130903041;

        private array() {}
    }

    public static final class attr {

        public static int civ_border_color = 2130968796;

        public static int civ_border_overlay = 2130968797;

        public static int civ_border_width = 2130968798;

        public static int civ_fill_color = 2130968799;

        public static int photo_crop_dim_color = 2130969507;

        public static int photo_crop_highlight_color = 2130969508;

        public static int photo_crop_stroke_width = 2130969509;

        public static int photo_crop_width = 2130969510;

        private attr() {}
    }

    public static final class color {

        public static int blue_main = 2131099682;

        public static int chat_ai_language_text_color_selector = 2131099697;

        public static int color_007aff = 2131099700;

        public static int color_222222 = 2131099706;

        public static int color_333333 = 2131099709;

        public static int color_337eff = 2131099711;

        public static int color_3eaf96 = 2131099712;

        public static int color_4d000000 = 2131099714;

        public static int color_4d518ef8 = 2131099715;

        public static int color_50_000000 = 2131099716;

        public static int color_58be6b = 2131099720;

        public static int color_929299 = 2131099729;

        public static int color_99000000 = 2131099730;

        public static int color_999999 = 2131099731;

        public static int color_b3b7bc = 2131099741;

        public static int color_bbbbbb = 2131099743;

        public static int color_bcccfa = 2131099744;

        public static int color_chat_message_highlight = 2131099754;

        public static int color_chat_message_text = 2131099755;

        public static int color_chat_rich_message_content = 2131099756;

        public static int color_chat_rich_message_title = 2131099757;

        public static int color_d5d5d5 = 2131099758;

        public static int color_d6e5f6 = 2131099759;

        public static int color_d8eae4 = 2131099760;

        public static int color_d9d9d9 = 2131099761;

        public static int color_dbdde4 = 2131099763;

        public static int color_e2e5e8 = 2131099768;

        public static int color_e3e4e4 = 2131099769;

        public static int color_e4e9f2 = 2131099770;

        public static int color_e75257 = 2131099774;

        public static int color_e8eaed = 2131099775;

        public static int color_ededed = 2131099780;

        public static int color_ededef = 2131099781;

        public static int color_eef1f4 = 2131099782;

        public static int color_eff1f4 = 2131099783;

        public static int color_f2f4f5 = 2131099785;

        public static int color_f5f8ff = 2131099789;

        public static int color_fc596a = 2131099792;

        public static int color_fceeee = 2131099793;

        public static int color_fee3e6 = 2131099795;

        public static int color_fffbea = 2131099797;

        public static int color_white = 2131099804;

        public static int fun_chat_color = 2131099854;

        public static int fun_chat_input_audio_record_bg_color = 2131099855;

        public static int fun_chat_input_audio_record_cancel_bg_color = 2131099856;

        public static int fun_chat_input_audio_record_tips_color = 2131099857;

        public static int fun_chat_input_bg_color = 2131099858;

        public static int fun_chat_input_reply_bg_color = 2131099859;

        public static int fun_chat_input_reply_text_color = 2131099860;

        public static int fun_chat_input_send_audio_color = 2131099861;

        public static int fun_chat_message_black_tip_text_color = 2131099862;

        public static int fun_chat_message_pin_bg_color = 2131099863;

        public static int fun_chat_message_pin_view_holder_bg_color = 2131099864;

        public static int fun_chat_message_replay_text_color = 2131099865;

        public static int fun_chat_message_revoked_action_btn_text_color = 2131099866;

        public static int fun_chat_message_revoked_tip_text_color = 2131099867;

        public static int fun_chat_page_bg_color = 2131099868;

        public static int fun_chat_read_name_color = 2131099869;

        public static int fun_chat_read_selected_color = 2131099870;

        public static int fun_chat_read_title_color = 2131099871;

        public static int fun_chat_search_empty_text_color = 2131099872;

        public static int fun_chat_search_item_bg_color = 2131099873;

        public static int fun_chat_search_message_color = 2131099874;

        public static int fun_chat_search_message_hit_color = 2131099875;

        public static int fun_chat_search_name_color = 2131099876;

        public static int fun_chat_search_time_color = 2131099877;

        public static int fun_chat_secondary_page_bg_color = 2131099878;

        public static int note_message_bubble_background = 2131100563;

        public static int note_message_bubble_divider = 2131100564;

        public static int note_message_bubble_stroke = 2131100565;

        public static int photo_crop_dim_color = 2131100568;

        public static int photo_crop_highlight_color = 2131100569;

        public static int status_bar = 2131100585;

        public static int title_transfer = 2131100596;

        private color() {}
    }

    public static final class dimen {

        public static int chat_name_max_length = 2131165284;

        public static int dimen_100_dp = 2131165349;

        public static int dimen_103_dp = 2131165350;

        public static int dimen_11_dp = 2131165356;

        public static int dimen_120_dp = 2131165357;

        public static int dimen_13_dp = 2131165361;

        public static int dimen_150_dp = 2131165364;

        public static int dimen_15_dp = 2131165365;

        public static int dimen_188_dp = 2131165369;

        public static int dimen_18_dp = 2131165370;

        public static int dimen_24_dp = 2131165378;

        public static int dimen_28_dp = 2131165381;

        public static int dimen_2_dp = 2131165382;

        public static int dimen_3_dp = 2131165391;

        public static int dimen_40_dp = 2131165392;

        public static int dimen_42_dp = 2131165393;

        public static int dimen_46_dp = 2131165397;

        public static int dimen_47_dp = 2131165398;

        public static int dimen_48_dp = 2131165399;

        public static int dimen_50_dp = 2131165401;

        public static int dimen_52_dp = 2131165402;

        public static int dimen_55_dp = 2131165404;

        public static int dimen_56_dp = 2131165405;

        public static int dimen_5_dp = 2131165407;

        public static int dimen_60_dp = 2131165408;

        public static int dimen_68_dp = 2131165411;

        public static int dimen_6_dp = 2131165412;

        public static int dimen_74_dp = 2131165414;

        public static int dimen_75_dp = 2131165415;

        public static int dimen_7_dp = 2131165417;

        public static int dimen_80_dp = 2131165418;

        public static int dimen_8_dp = 2131165421;

        public static int dimen_9_dp = 2131165426;

        public static int fun_chat_audio_record_animator_max_width = 2131165436;

        public static int note_message_card_elevation = 2131166069;

        public static int photo_crop_stroke_width = 2131166088;

        public static int photo_crop_width = 2131166089;

        public static int photo_page_margin = 2131166090;

        public static int photo_preview_size = 2131166091;

        public static int retry_button_size = 2131166097;

        public static int text_size_10 = 2131166099;

        public static int text_size_11 = 2131166100;

        public static int text_size_12 = 2131166101;

        public static int text_size_20 = 2131166106;

        private dimen() {}
    }

    public static final class drawable {

        public static int a_dialog_choose = 2131230776;

        public static int a_nim_actionbar_dark_back_icon = 2131230777;

        public static int a_nim_dialog_toast_bg = 2131230778;

        public static int a_nim_image_default = 2131230779;

        public static int a_nim_picker_image_normal = 2131230780;

        public static int a_nim_picker_orignal_normal = 2131230781;

        public static int a_nim_picker_preview_unselected = 2131230782;

        public static int ani_message_audio_from = 2131230863;

        public static int ani_message_audio_to = 2131230864;

        public static int bg_chat_ai_helper = 2131230887;

        public static int bg_chat_date_divider = 2131230888;

        public static int bg_chat_emoji_ck = 2131230889;

        public static int bg_chat_input_send_btn = 2131230890;

        public static int bg_chat_pop_menu = 2131230891;

        public static int bg_corner_back = 2131230894;

        public static int bg_corner_blue = 2131230895;

        public static int bg_corner_button = 2131230896;

        public static int bg_corner_button_unclick = 2131230897;

        public static int bg_corner_pink = 2131230898;

        public static int bg_corner_pink2 = 2131230899;

        public static int bg_corner_white = 2131230900;

        public static int bg_corner_white_stroke = 2131230901;

        public static int bg_corner_white_stroke_4 = 2131230902;

        public static int bg_file_mask = 2131230904;

        public static int bg_img_time = 2131230905;

        public static int bg_message_search_et = 2131230910;

        public static int bg_more_item = 2131230911;

        public static int bg_note_message = 2131230912;

        public static int bg_note_send_btn = 2131230913;

        public static int bg_record_button = 2131230914;

        public static int bg_record_button_wave = 2131230915;

        public static int bg_shape_corner = 2131230919;

        public static int bg_sticker_button_normal_layer = 2131230923;

        public static int bg_sticker_button_pressed_layer = 2131230924;

        public static int bg_unread_tip = 2131230930;

        public static int bg_video_duration = 2131230931;

        public static int chat_ai_language_selector = 2131230947;

        public static int chat_bg_corner_gray = 2131230948;

        public static int chat_forward_message_other_bg = 2131230949;

        public static int chat_forward_message_self_bg = 2131230950;

        public static int chat_ic_close = 2131230951;

        public static int chat_ic_radio_button_selector = 2131230952;

        public static int chat_ic_select_blue = 2131230953;

        public static int chat_loading_drawable = 2131230954;

        public static int chat_message_other_bg = 2131230955;

        public static int chat_message_self_bg = 2131230956;

        public static int chat_message_stoke_self_bg = 2131230957;

        public static int chat_message_stroke_other_bg = 2131230958;

        public static int chat_multi_delete_selector = 2131230959;

        public static int chat_multi_transmit_selector = 2131230960;

        public static int chat_radio_button_not_selected = 2131230961;

        public static int chat_radio_button_selected = 2131230962;

        public static int chat_radio_button_selector = 2131230963;

        public static int chat_single_transmit_selector = 2131230964;

        public static int color_picker_preview_selector = 2131230967;

        public static int emoji_item_selector = 2131230988;

        public static int favorite_sticker_delete_bg = 2131230989;

        public static int favorite_sticker_delete_label_bg = 2131230990;

        public static int fun_bg_blue_audio_message = 2131230992;

        public static int fun_bg_chat_ai_helper = 2131230993;

        public static int fun_bg_chat_audio_recording = 2131230994;

        public static int fun_bg_chat_audio_recording_cancel = 2131230995;

        public static int fun_bg_chat_input_audio_bottom_recording = 2131230996;

        public static int fun_bg_chat_input_audio_record_bottom_cancel = 2131230997;

        public static int fun_bg_chat_input_audio_record_max_time = 2131230998;

        public static int fun_bg_message_location = 2131231001;

        public static int fun_bg_message_receive = 2131231002;

        public static int fun_bg_message_replay = 2131231003;

        public static int fun_bg_message_send = 2131231004;

        public static int fun_bg_message_voice_to_text_received = 2131231005;

        public static int fun_bg_message_voice_to_text_send = 2131231006;

        public static int fun_bg_shape_top_radius = 2131231009;

        public static int fun_bg_switch_thumb_off = 2131231010;

        public static int fun_bg_switch_thumb_on = 2131231011;

        public static int fun_bg_switch_thumb_selector = 2131231012;

        public static int fun_bg_switch_track_off = 2131231013;

        public static int fun_bg_switch_track_on = 2131231014;

        public static int fun_bg_switch_track_selector = 2131231015;

        public static int fun_chat_radio_button_selector = 2131231018;

        public static int fun_forward_message_send_bg = 2131231024;

        public static int fun_ic_ai_helper = 2131231026;

        public static int fun_ic_ai_helper_selector = 2131231027;

        public static int fun_ic_chat_ai_refresh = 2131231028;

        public static int fun_ic_chat_ai_stop = 2131231029;

        public static int fun_ic_chat_empty = 2131231030;

        public static int fun_ic_chat_input_ai_helper = 2131231031;

        public static int fun_ic_chat_input_audio = 2131231032;

        public static int fun_ic_chat_input_audio_record_bottom = 2131231033;

        public static int fun_ic_chat_input_audio_record_cancel_btn = 2131231034;

        public static int fun_ic_chat_input_audio_record_cancel_selected = 2131231035;

        public static int fun_ic_chat_input_audio_selector = 2131231036;

        public static int fun_ic_chat_input_emoji = 2131231037;

        public static int fun_ic_chat_input_emoji_selector = 2131231038;

        public static int fun_ic_chat_input_more = 2131231039;

        public static int fun_ic_chat_input_more_album = 2131231040;

        public static int fun_ic_chat_input_more_selector = 2131231041;

        public static int fun_ic_chat_input_reply_close = 2131231042;

        public static int fun_ic_chat_input_text = 2131231043;

        public static int fun_ic_chat_multi_delete = 2131231044;

        public static int fun_ic_chat_multi_delete_disable = 2131231045;

        public static int fun_ic_chat_multi_delete_selector = 2131231046;

        public static int fun_ic_chat_multi_forward = 2131231047;

        public static int fun_ic_chat_multi_forward_disable = 2131231048;

        public static int fun_ic_chat_multi_forward_selector = 2131231049;

        public static int fun_ic_chat_not_selected = 2131231050;

        public static int fun_ic_chat_search_empty = 2131231051;

        public static int fun_ic_chat_selected = 2131231052;

        public static int fun_ic_chat_setting_add = 2131231053;

        public static int fun_ic_chat_single_forward = 2131231054;

        public static int fun_ic_chat_single_forward_disable = 2131231055;

        public static int fun_ic_chat_single_forward_selector = 2131231056;

        public static int fun_shape_corner_bg = 2131231081;

        public static int ic_add = 2131231094;

        public static int ic_ai_helper_selector = 2131231095;

        public static int ic_ai_helper_unselect = 2131231096;

        public static int ic_arrow_bottom = 2131231098;

        public static int ic_arrow_down_blue = 2131231099;

        public static int ic_arrow_drop_down = 2131231100;

        public static int ic_arrow_right = 2131231102;

        public static int ic_back_white = 2131231104;

        public static int ic_chat_ai_helper = 2131231111;

        public static int ic_chat_ai_helper_edit = 2131231112;

        public static int ic_chat_ai_helper_refresh = 2131231113;

        public static int ic_chat_ai_refresh = 2131231114;

        public static int ic_chat_ai_revoke = 2131231115;

        public static int ic_chat_ai_stop = 2131231116;

        public static int ic_chat_at_all_avatar = 2131231117;

        public static int ic_chat_close_rich_text = 2131231118;

        public static int ic_chat_emoji = 2131231119;

        public static int ic_chat_emoji_del = 2131231120;

        public static int ic_chat_emoji_favorite = 2131231121;

        public static int ic_chat_emoji_favorite_inactive = 2131231122;

        public static int ic_chat_emoji_inactive = 2131231123;

        public static int ic_chat_empty = 2131231124;

        public static int ic_chat_img_failed = 2131231125;

        public static int ic_chat_location_default = 2131231126;

        public static int ic_chat_location_marker = 2131231127;

        public static int ic_chat_moon_selected = 2131231128;

        public static int ic_chat_moon_unselected = 2131231129;

        public static int ic_chat_multi_delete = 2131231130;

        public static int ic_chat_multi_delete_disable = 2131231131;

        public static int ic_chat_multi_transmit = 2131231132;

        public static int ic_chat_multi_transmit_disable = 2131231133;

        public static int ic_chat_open_rich_text = 2131231134;

        public static int ic_chat_send_rich_text = 2131231135;

        public static int ic_chat_setting_add_member = 2131231136;

        public static int ic_chat_single_transmit = 2131231137;

        public static int ic_chat_single_transmit_disable = 2131231138;

        public static int ic_chat_status_check_double = 2131231139;

        public static int ic_chat_status_check_single = 2131231140;

        public static int ic_chat_translate_action = 2131231141;

        public static int ic_clear = 2131231143;

        public static int ic_close_round = 2131231147;

        public static int ic_down = 2131231162;

        public static int ic_download = 2131231163;

        public static int ic_error = 2131231165;

        public static int ic_excel_file = 2131231166;

        public static int ic_file_downloaded = 2131231167;

        public static int ic_grey_close = 2131231170;

        public static int ic_html_file = 2131231171;

        public static int ic_image_file = 2131231172;

        public static int ic_location = 2131231177;

        public static int ic_location_in = 2131231178;

        public static int ic_location_item = 2131231179;

        public static int ic_location_selected = 2131231180;

        public static int ic_location_to = 2131231181;

        public static int ic_map_navigation = 2131231186;

        public static int ic_member_add = 2131231187;

        public static int ic_message_call_audio = 2131231188;

        public static int ic_message_call_video = 2131231189;

        public static int ic_message_collection = 2131231190;

        public static int ic_message_copy = 2131231191;

        public static int ic_message_delete = 2131231192;

        public static int ic_message_emoji_favorite = 2131231193;

        public static int ic_message_from_audio = 2131231194;

        public static int ic_message_from_audio_1 = 2131231195;

        public static int ic_message_from_audio_2 = 2131231196;

        public static int ic_message_multi_select = 2131231197;

        public static int ic_message_read = 2131231198;

        public static int ic_message_read_empty = 2131231199;

        public static int ic_message_recall = 2131231200;

        public static int ic_message_reply = 2131231201;

        public static int ic_message_sign = 2131231202;

        public static int ic_message_signal = 2131231203;

        public static int ic_message_to_audio = 2131231204;

        public static int ic_message_to_audio_1 = 2131231205;

        public static int ic_message_to_audio_2 = 2131231206;

        public static int ic_message_transmit = 2131231207;

        public static int ic_message_unread = 2131231208;

        public static int ic_more = 2131231209;

        public static int ic_more_black = 2131231210;

        public static int ic_more_media = 2131231211;

        public static int ic_more_point = 2131231212;

        public static int ic_more_selected = 2131231213;

        public static int ic_more_selector = 2131231214;

        public static int ic_mp3_file = 2131231215;

        public static int ic_note_image_delete = 2131231220;

        public static int ic_note_message = 2131231221;

        public static int ic_other_file = 2131231223;

        public static int ic_pdf_file = 2131231224;

        public static int ic_pop_top_sticky = 2131231225;

        public static int ic_pop_untop_sticky = 2131231226;

        public static int ic_ppt_file = 2131231227;

        public static int ic_rar_file = 2131231230;

        public static int ic_record_button_selector = 2131231231;

        public static int ic_record_normal = 2131231232;

        public static int ic_record_pressed = 2131231233;

        public static int ic_right_arrow = 2131231234;

        public static int ic_right_arrow_blue = 2131231235;

        public static int ic_search = 2131231236;

        public static int ic_send_emoji = 2131231241;

        public static int ic_send_emoji_selected = 2131231242;

        public static int ic_send_emoji_selector = 2131231243;

        public static int ic_send_file = 2131231244;

        public static int ic_send_image = 2131231245;

        public static int ic_send_note_selector = 2131231246;

        public static int ic_send_voice = 2131231247;

        public static int ic_send_voice_selected = 2131231248;

        public static int ic_send_voice_selector = 2131231249;

        public static int ic_shoot = 2131231250;

        public static int ic_team_all = 2131231251;

        public static int ic_text_file = 2131231259;

        public static int ic_top_sticky = 2131231260;

        public static int ic_top_video = 2131231261;

        public static int ic_unknown_file = 2131231262;

        public static int ic_video_call = 2131231264;

        public static int ic_video_file = 2131231265;

        public static int ic_video_pause = 2131231266;

        public static int ic_video_pause_thumb = 2131231267;

        public static int ic_video_player = 2131231268;

        public static int ic_video_resume = 2131231269;

        public static int ic_voice_in = 2131231270;

        public static int ic_voice_to_text = 2131231271;

        public static int ic_word_file = 2131231272;

        public static int location_search_empty = 2131231287;

        public static int map_view_top = 2131231299;

        public static int nim_align_bottom_green_btn_selector = 2131231350;

        public static int nim_image_download_failed = 2131231351;

        public static int nim_message_button_bottom_send_selector = 2131231352;

        public static int nim_message_input_send_normal_green = 2131231353;

        public static int nim_message_input_send_pressed_green = 2131231354;

        public static int nim_picker_orignal_checked = 2131231355;

        public static int nim_picker_orignal_normal = 2131231356;

        public static int nim_picker_preview_btn_selector = 2131231357;

        public static int nim_picker_preview_disable = 2131231358;

        public static int nim_picker_preview_normal = 2131231359;

        public static int nim_picker_preview_pressed = 2131231360;

        public static int rectangle_white_reduce_bg = 2131231383;

        public static int switch_thumb_off = 2131231393;

        public static int switch_thumb_on = 2131231394;

        public static int switch_thumb_selector = 2131231395;

        public static int switch_track_off = 2131231396;

        public static int switch_track_on = 2131231397;

        public static int switch_track_selector = 2131231398;

        public static int view_normal_selector = 2131231406;

        public static int view_pager_indicator_selector = 2131231407;

        private drawable() {}
    }

    public static final class id {

        public static int action_bg = 2131296326;

        public static int action_container = 2131296327;

        public static int action_icon = 2131296330;

        public static int action_text = 2131296337;

        public static int actionsPanelVp = 2131296339;

        public static int addIv = 2131296342;

        public static int aiCloseIv = 2131296347;

        public static int aiHelperItemEdit = 2131296348;

        public static int aiHelperItemLayout = 2131296349;

        public static int aiHelperItemTag = 2131296350;

        public static int aiHelperItemText = 2131296351;

        public static int aiLanguageTv = 2131296352;

        public static int aiLoadingLv = 2131296353;

        public static int aiOperateResultTv = 2131296354;

        public static int aiOperateTv = 2131296355;

        public static int aiPinDivider = 2131296356;

        public static int aiPinLayout = 2131296357;

        public static int aiPinSC = 2131296358;

        public static int aiResultTv = 2131296359;

        public static int aiTipTv = 2131296360;

        public static int animation = 2131296371;

        public static int app_bar_layout = 2131296376;

        public static int audioTimeTv = 2131296388;

        public static int avatar = 2131296394;

        public static int avatarView = 2131296397;

        public static int background = 2131296399;

        public static int baseRoot = 2131296401;

        public static int baseline = 2131296402;

        public static int bodyBottomLayout = 2131296412;

        public static int bodyLayout = 2131296413;

        public static int bodyTopLayout = 2131296414;

        public static int bottomLayout = 2131296416;

        public static int btnDeleteFavorite = 2131296422;

        public static int cancelBtn = 2131296435;

        public static int cancelTipsView = 2131296436;

        public static int cancelTv = 2131296437;

        public static int cancelView = 2131296438;

        public static int cancel_btn = 2131296439;

        public static int cav_icon = 2131296446;

        public static int chatAITranslateView = 2131296456;

        public static int chatBottomInputLayout = 2131296457;

        public static int chatInvalidTipLayout = 2131296458;

        public static int chatMsgInputAIHelper = 2131296459;

        public static int chatMsgInputSwitch = 2131296460;

        public static int chatMsgInputSwitchLayout = 2131296461;

        public static int chatMsgMultiDeleteIv = 2131296462;

        public static int chatMsgMultiDeleteLayout = 2131296463;

        public static int chatMsgMultiForwardIv = 2131296464;

        public static int chatMsgMultiForwardLayout = 2131296465;

        public static int chatMsgMultiSelectLayout = 2131296466;

        public static int chatMsgMultiTransmitIv = 2131296467;

        public static int chatMsgMultiTransmitLayout = 2131296468;

        public static int chatMsgSelectLayout = 2131296469;

        public static int chatMsgSingleForwardIv = 2131296470;

        public static int chatMsgSingleForwardLayout = 2131296471;

        public static int chatMsgSingleTransmitIv = 2131296472;

        public static int chatMsgSingleTransmitLayout = 2131296473;

        public static int chatRichContentEt = 2131296474;

        public static int chatRichEt = 2131296475;

        public static int chatRichLayout = 2131296476;

        public static int chatRichSend = 2131296477;

        public static int chatRichSendLayout = 2131296478;

        public static int chatRichSwitch = 2131296479;

        public static int chatRichSwitchLayout = 2131296480;

        public static int chatRichTitleEt = 2131296481;

        public static int chatSelectorCb = 2131296482;

        public static int chatTopContainer = 2131296483;

        public static int chatView = 2131296484;

        public static int chat_message_action_container = 2131296485;

        public static int chat_message_action_item = 2131296486;

        public static int chat_message_action_item_btn = 2131296487;

        public static int chat_message_actions_panel = 2131296488;

        public static int chat_message_ai_helper_view = 2131296489;

        public static int chat_message_call_icon_in = 2131296490;

        public static int chat_message_call_icon_out = 2131296491;

        public static int chat_message_call_text = 2131296492;

        public static int chat_message_edit_input = 2131296493;

        public static int chat_message_emoji_view = 2131296494;

        public static int chat_message_file_view_time = 2131296495;

        public static int chat_message_img_view_time = 2131296496;

        public static int chat_message_input_bar_layout = 2131296497;

        public static int chat_message_input_container = 2131296498;

        public static int chat_message_input_et = 2131296499;

        public static int chat_message_input_layout = 2131296500;

        public static int chat_message_input_left_container = 2131296501;

        public static int chat_message_input_right_container = 2131296502;

        public static int chat_message_input_root = 2131296503;

        public static int chat_message_record_view = 2131296504;

        public static int chat_message_send_btn = 2131296505;

        public static int chat_message_text_view_time = 2131296506;

        public static int chat_message_voice_in_tip = 2131296507;

        public static int chat_unread_tip_layout = 2131296510;

        public static int chat_unread_tip_tv = 2131296511;

        public static int chat_view_body = 2131296512;

        public static int chat_view_body_bottom = 2131296513;

        public static int chat_view_body_top = 2131296514;

        public static int chat_view_bottom = 2131296515;

        public static int chat_view_title = 2131296516;

        public static int chat_view_title_layout = 2131296517;

        public static int chatinputMuteLayout = 2131296518;

        public static int clearIv = 2131296527;

        public static int closeIv = 2131296544;

        public static int collection_body_layout = 2131296550;

        public static int collection_empty_view = 2131296551;

        public static int collection_network_error_tv = 2131296552;

        public static int collection_recycler_view = 2131296553;

        public static int collection_split_line = 2131296554;

        public static int collection_title_bar = 2131296555;

        public static int collection_top_layout = 2131296556;

        public static int contact_arrow_icon = 2131296578;

        public static int contact_header = 2131296587;

        public static int contact_list = 2131296590;

        public static int contact_name = 2131296593;

        public static int container = 2131296596;

        public static int content = 2131296597;

        public static int contentWithTopLayer = 2131296600;

        public static int content_layout = 2131296601;

        public static int conversationNameTv = 2131296605;

        public static int cropable_image_view = 2131296640;

        public static int dialog_container = 2131296658;

        public static int dialog_scrollview = 2131296660;

        public static int display_name = 2131296673;

        public static int display_size = 2131296674;

        public static int divider_line = 2131296685;

        public static int duration = 2131296700;

        public static int easy_progress_bar = 2131296705;

        public static int easy_progress_dialog_message = 2131296706;

        public static int emoj_tab_view_container = 2131296716;

        public static int emojiLayout = 2131296717;

        public static int emojiPickerView = 2131296718;

        public static int emoji_send_tv = 2131296719;

        public static int emoji_send_tv_favorite = 2131296720;

        public static int emoji_tab_view = 2131296721;

        public static int emptyIv = 2131296723;

        public static int emptyLayout = 2131296724;

        public static int emptyTv = 2131296726;

        public static int empty_iv = 2131296728;

        public static int empty_tv = 2131296733;

        public static int error_button = 2131296740;

        public static int error_container = 2131296741;

        public static int error_text = 2131296742;

        public static int file_baseRoot = 2131296754;

        public static int file_downloaded_iv = 2131296755;

        public static int file_progress_fl = 2131296756;

        public static int file_type_iv = 2131296757;

        public static int firstEditIv = 2131296762;

        public static int first_row = 2131296763;

        public static int foreground = 2131296791;

        public static int forwardPageRoot = 2131296794;

        public static int forwardPageTitle = 2131296795;

        public static int holder = 2131296824;

        public static int imageView = 2131296837;

        public static int inputAudioRb = 2131296844;

        public static int inputAudioTv = 2131296845;

        public static int inputBarLayout = 2131296846;

        public static int inputEmojiRb = 2131296847;

        public static int inputLayout = 2131296848;

        public static int inputLeftLayout = 2131296849;

        public static int inputMoreLayout = 2131296850;

        public static int inputMoreRb = 2131296851;

        public static int inputMuteTv = 2131296852;

        public static int inputRightLayout = 2131296853;

        public static int inputTip = 2131296854;

        public static int ivEmoji = 2131296887;

        public static int ivPinSignal = 2131296897;

        public static int ivStatus = 2131296901;

        public static int ivTopClose = 2131296906;

        public static int ivTopThumb = 2131296907;

        public static int ivTopVideo = 2131296908;

        public static int iv_more_action = 2131296924;

        public static int iv_reply_close = 2131296925;

        public static int languageContainer = 2131296954;

        public static int languageItemBtn = 2131296955;

        public static int languageRv = 2131296956;

        public static int layout_scr_bottom = 2131296963;

        public static int left_icon = 2131296970;

        public static int left_text = 2131296973;

        public static int line_bottom = 2131296980;

        public static int llSignal = 2131296994;

        public static int llyContainer = 2131296998;

        public static int llyEmpty = 2131296999;

        public static int llyReply = 2131297000;

        public static int llyTopMessage = 2131297002;

        public static int loading_container = 2131297009;

        public static int locationItemMapIv = 2131297010;

        public static int locationItemRoot = 2131297011;

        public static int locationMapMarkerIv = 2131297012;

        public static int location_click = 2131297013;

        public static int location_item_address = 2131297014;

        public static int location_item_map_view = 2131297015;

        public static int location_item_title = 2131297016;

        public static int mail_view_content_layout = 2131297022;

        public static int media_close = 2131297054;

        public static int media_container = 2131297055;

        public static int media_download = 2131297056;

        public static int media_more = 2131297057;

        public static int menu_icon = 2131297058;

        public static int menu_title = 2131297059;

        public static int message = 2131297060;

        public static int messageAvatar = 2131297061;

        public static int messageBody = 2131297062;

        public static int messageBottomGroup = 2131297063;

        public static int messageContainer = 2131297064;

        public static int messageContent = 2131297065;

        public static int messageContentGroup = 2131297066;

        public static int messageDivider = 2131297067;

        public static int messageForwardLayout = 2131297068;

        public static int messageInputEt = 2131297069;

        public static int messageInputLayout = 2131297070;

        public static int messageLoading = 2131297071;

        public static int messageMultiTitle = 2131297072;

        public static int messageRecordText = 2131297073;

        public static int messageSending = 2131297074;

        public static int messageStatus = 2131297075;

        public static int messageText = 2131297077;

        public static int messageTipText = 2131297080;

        public static int messageTitle = 2131297081;

        public static int messageTopGroup = 2131297082;

        public static int messageUpdateOperate = 2131297084;

        public static int messageUpdateRefresh = 2131297085;

        public static int messageUpdateStop = 2131297086;

        public static int messageView = 2131297087;

        public static int message_avatar = 2131297088;

        public static int msgBgLayout = 2131297101;

        public static int myAvatar = 2131297128;

        public static int myName = 2131297129;

        public static int nameBarrier = 2131297131;

        public static int nameTv = 2131297132;

        public static int nickname = 2131297145;

        public static int noTeamNameTv = 2131297149;

        public static int noteChevron = 2131297163;

        public static int noteComposeAddImage = 2131297164;

        public static int noteComposeContentInput = 2131297165;

        public static int noteComposeSendBtn = 2131297166;

        public static int noteComposeTitle = 2131297167;

        public static int noteComposeTitleInput = 2131297168;

        public static int noteDetailContent = 2131297169;

        public static int noteDetailTitle = 2131297170;

        public static int noteDivider = 2131297171;

        public static int noteHint = 2131297172;

        public static int noteIcon = 2131297173;

        public static int noteImageDelete = 2131297174;

        public static int noteImagePreview = 2131297175;

        public static int noteMessageLayout = 2131297176;

        public static int notePreview = 2131297177;

        public static int noteTitle = 2131297178;

        public static int notificationTextView = 2131297179;

        public static int notifyLayout = 2131297183;

        public static int notifySC = 2131297184;

        public static int ok_btn = 2131297197;

        public static int otherUserAvatar = 2131297215;

        public static int otherUsername = 2131297216;

        public static int p2pTv = 2131297220;

        public static int paragraphImageList = 2131297222;

        public static int paragraphTextInput = 2131297223;

        public static int picker_album_fragment = 2131297237;

        public static int picker_bottombar = 2131297238;

        public static int picker_bottombar_preview = 2131297239;

        public static int picker_bottombar_select = 2131297240;

        public static int picker_image_folder_listView = 2131297241;

        public static int picker_image_folder_loading = 2131297242;

        public static int picker_image_folder_loading_empty = 2131297243;

        public static int picker_image_folder_loading_tips = 2131297244;

        public static int picker_image_preview_operator_bar = 2131297245;

        public static int picker_image_preview_orignal_image = 2131297246;

        public static int picker_image_preview_orignal_image_tip = 2131297247;

        public static int picker_image_preview_photos_select = 2131297248;

        public static int picker_image_preview_root = 2131297249;

        public static int picker_image_preview_send = 2131297250;

        public static int picker_image_preview_viewpager = 2131297251;

        public static int picker_images_gridview = 2131297252;

        public static int picker_photo_grid_item_img = 2131297253;

        public static int picker_photo_grid_item_select = 2131297254;

        public static int picker_photo_grid_item_select_hotpot = 2131297255;

        public static int picker_photofolder_cover = 2131297256;

        public static int picker_photofolder_info = 2131297257;

        public static int picker_photofolder_num = 2131297258;

        public static int picker_photos_fragment = 2131297259;

        public static int pinLayout = 2131297261;

        public static int pin_body_layout = 2131297263;

        public static int pin_empty_view = 2131297264;

        public static int pin_network_error_tv = 2131297265;

        public static int pin_recycler_view = 2131297266;

        public static int pin_split_line = 2131297267;

        public static int pin_title_bar = 2131297268;

        public static int pin_top_layout = 2131297269;

        public static int place_holder = 2131297270;

        public static int play_icon = 2131297271;

        public static int progress_bar = 2131297278;

        public static int progress_bar_inside_icon = 2131297279;

        public static int read_Process = 2131297302;

        public static int recordBg = 2131297304;

        public static int recordLottieView = 2131297305;

        public static int record_button = 2131297306;

        public static int record_button_icon = 2131297307;

        public static int record_button_wave = 2131297308;

        public static int record_pressed_to_speak = 2131297309;

        public static int recordingMaxTimeTv = 2131297310;

        public static int recyclerView = 2131297312;

        public static int replyLayout = 2131297315;

        public static int right_icon = 2131297325;

        public static int rlyTopThumb = 2131297332;

        public static int rowsContainerRecycler = 2131297343;

        public static int rows_container = 2131297344;

        public static int rv_avatar = 2131297352;

        public static int scrPlugin = 2131297359;

        public static int searchEt = 2131297366;

        public static int searchRv = 2131297368;

        public static int searchTitleBar = 2131297369;

        public static int secondEditIv = 2131297381;

        public static int sendTipsView = 2131297388;

        public static int stateTv = 2131297441;

        public static int stickTopLayout = 2131297444;

        public static int stickTopSC = 2131297446;

        public static int tabHasRead = 2131297459;

        public static int tabLayout = 2131297460;

        public static int tabUnread = 2131297462;

        public static int teamTv = 2131297479;

        public static int textView = 2131297487;

        public static int thumbnail = 2131297497;

        public static int timeTv = 2131297499;

        public static int title = 2131297500;

        public static int titleBar = 2131297501;

        public static int titleBarView = 2131297502;

        public static int titleLayout = 2131297505;

        public static int titleTv = 2131297506;

        public static int toolbar = 2131297516;

        public static int topLayout = 2131297518;

        public static int top_divider_line = 2131297520;

        public static int tvAllState = 2131297533;

        public static int tvCancel = 2131297541;

        public static int tvNickname = 2131297574;

        public static int tvReplyContent = 2131297587;

        public static int tvSignal = 2131297596;

        public static int tvTime = 2131297612;

        public static int tvTopContent = 2131297616;

        public static int tvVoice = 2131297625;

        public static int tv_action = 2131297630;

        public static int tv_cancel = 2131297635;

        public static int tv_dialog_content = 2131297646;

        public static int tv_dialog_positive = 2131297648;

        public static int tv_dialog_title = 2131297649;

        public static int tv_input_tip = 2131297657;

        public static int tv_message = 2131297661;

        public static int tv_nick_name = 2131297666;

        public static int tv_nickname = 2131297667;

        public static int tv_notification = 2131297669;

        public static int tv_p2p = 2131297671;

        public static int tv_reply = 2131297679;

        public static int tv_send = 2131297680;

        public static int tv_team = 2131297687;

        public static int tv_time = 2131297688;

        public static int tv_title = 2131297694;

        public static int userAvatar = 2131297713;

        public static int userNameTv = 2131297716;

        public static int username = 2131297719;

        public static int verticalLine = 2131297723;

        public static int video_play = 2131297729;

        public static int video_progress = 2131297730;

        public static int video_progress_action = 2131297731;

        public static int video_progress_layout = 2131297732;

        public static int video_progress_time = 2131297733;

        public static int video_total_time = 2131297734;

        public static int video_view = 2131297735;

        public static int viewPager = 2131297737;

        public static int watch_image_loading = 2131297749;

        public static int watch_image_view = 2131297750;

        public static int watch_photo_view = 2131297751;

        public static int yixin_profile_buddy_operations = 2131297761;

        private id() {}
    }

    public static final class layout {

        public static int a_nim_action_bar_right_picker_preview = 2131492864;

        public static int a_nim_actions_item_layout = 2131492865;

        public static int a_nim_easy_progress_dialog = 2131492866;

        public static int a_nim_pick_image_activity = 2131492867;

        public static int a_nim_picker_album_activity = 2131492868;

        public static int a_nim_picker_image_folder_activity = 2131492869;

        public static int a_nim_picker_images_fragment = 2131492870;

        public static int a_nim_picker_photo_grid_item = 2131492871;

        public static int a_nim_picker_photofolder_item = 2131492872;

        public static int a_nim_preview_image_layout_zoom_control = 2131492873;

        public static int aaa_file_view_read = 2131492874;

        public static int activity_watch_image_video = 2131492924;

        public static int chat_activity_layout = 2131492940;

        public static int chat_ai_helper_item_layout = 2131492941;

        public static int chat_ai_language_item = 2131492942;

        public static int chat_ai_translate_language_dialog = 2131492943;

        public static int chat_ai_translate_layout = 2131492944;

        public static int chat_alert_dialog_layout = 2131492945;

        public static int chat_audio_pin_view_holder = 2131492946;

        public static int chat_base_forward_view_holder = 2131492947;

        public static int chat_base_message_view_holder = 2131492948;

        public static int chat_base_pin_view_holder = 2131492949;

        public static int chat_collection_activity = 2131492950;

        public static int chat_emoji_item_layout = 2131492951;

        public static int chat_emoji_layout = 2131492952;

        public static int chat_favorite_sticker_item_layout = 2131492953;

        public static int chat_file_pin_view_holder = 2131492954;

        public static int chat_forward_base_act = 2131492955;

        public static int chat_forward_pin_view_holder = 2131492956;

        public static int chat_location_pin_view_holder = 2131492957;

        public static int chat_meesage_more_item_view = 2131492958;

        public static int chat_message_action_item = 2131492959;

        public static int chat_message_ai_helper_view = 2131492960;

        public static int chat_message_ait_contact_view_holder = 2131492961;

        public static int chat_message_ait_selector_dialog = 2131492962;

        public static int chat_message_dialog_layout = 2131492963;

        public static int chat_message_forward_confirm_layout = 2131492964;

        public static int chat_message_forward_layout = 2131492965;

        public static int chat_message_record_view = 2131492966;

        public static int chat_note_detail_act = 2131492967;

        public static int chat_pin_activity = 2131492968;

        public static int chat_pin_text_view_holder = 2131492969;

        public static int chat_pop_menu_item_layout = 2131492970;

        public static int chat_pop_menu_layout = 2131492971;

        public static int chat_read_state_layout = 2131492972;

        public static int chat_rich_text_pin_view_holder = 2131492973;

        public static int chat_search_item_layout = 2131492974;

        public static int chat_search_message_activity = 2131492975;

        public static int chat_simple_player_view = 2131492976;

        public static int chat_thumbnail_pin_view_holder = 2131492977;

        public static int chat_top_message_layout = 2131492978;

        public static int chat_user_item_layout = 2131492979;

        public static int chat_user_list_layout = 2131492980;

        public static int chat_user_selected_item_layout = 2131492981;

        public static int collection_audio_view_holder = 2131492984;

        public static int collection_base_view_holder = 2131492985;

        public static int collection_file_view_holder = 2131492986;

        public static int collection_forward_view_holder = 2131492987;

        public static int collection_location_view_holder = 2131492988;

        public static int collection_note_view_holder = 2131492989;

        public static int collection_rich_text_view_holder = 2131492990;

        public static int collection_text_view_holder = 2131492991;

        public static int collection_thumbnail_view_holder = 2131492992;

        public static int fun_chat_audio_pin_view_holder = 2131493081;

        public static int fun_chat_base_pin_view_holder = 2131493082;

        public static int fun_chat_file_pin_view_holder = 2131493083;

        public static int fun_chat_forward_pin_view_holder = 2131493084;

        public static int fun_chat_fragment = 2131493085;

        public static int fun_chat_location_pin_view_holder = 2131493086;

        public static int fun_chat_message_audio_view_holder = 2131493087;

        public static int fun_chat_message_bottom_view = 2131493088;

        public static int fun_chat_message_call_view_holder = 2131493089;

        public static int fun_chat_message_file_view_holder = 2131493090;

        public static int fun_chat_message_forward_confirm_layout = 2131493091;

        public static int fun_chat_message_forward_dialog = 2131493092;

        public static int fun_chat_message_forward_view_holder = 2131493093;

        public static int fun_chat_message_location_view_holder = 2131493094;

        public static int fun_chat_message_note_view_holder = 2131493095;

        public static int fun_chat_message_replay_view = 2131493096;

        public static int fun_chat_message_revoked_view = 2131493097;

        public static int fun_chat_message_rich_text_view_holder = 2131493098;

        public static int fun_chat_message_text_view_holder = 2131493099;

        public static int fun_chat_message_thumbnail_view_holder = 2131493100;

        public static int fun_chat_message_tip_view_holder = 2131493101;

        public static int fun_chat_pin_text_view_holder = 2131493102;

        public static int fun_chat_reader_activity = 2131493103;

        public static int fun_chat_reader_fragment = 2131493104;

        public static int fun_chat_reader_view_holder = 2131493105;

        public static int fun_chat_record_dialog = 2131493106;

        public static int fun_chat_rich_text_pin_view_holder = 2131493107;

        public static int fun_chat_search_message_activity = 2131493108;

        public static int fun_chat_search_view_holder = 2131493109;

        public static int fun_chat_setting_activity = 2131493110;

        public static int fun_chat_thumbnail_pin_view_holder = 2131493111;

        public static int fun_chat_user_selected_item_layout = 2131493112;

        public static int fun_chat_view = 2131493113;

        public static int fun_choice_dialog_layout = 2131493114;

        public static int fun_collection_audio_view_holder = 2131493115;

        public static int fun_collection_base_view_holder = 2131493116;

        public static int fun_collection_file_view_holder = 2131493117;

        public static int fun_collection_forward_view_holder = 2131493118;

        public static int fun_collection_location_view_holder = 2131493119;

        public static int fun_collection_note_view_holder = 2131493120;

        public static int fun_collection_rich_text_view_holder = 2131493121;

        public static int fun_collection_text_view_holder = 2131493122;

        public static int fun_collection_thumbnail_view_holder = 2131493123;

        public static int nim_crop_image_activity = 2131493236;

        public static int nim_picker_image_preview_activity = 2131493237;

        public static int nim_preview_image_layout_multi_touch = 2131493238;

        public static int nim_preview_image_layout_zoom_control = 2131493239;

        public static int normal_chat_fragment = 2131493240;

        public static int normal_chat_message_audio_view_holder = 2131493241;

        public static int normal_chat_message_bottom_view = 2131493242;

        public static int normal_chat_message_call_view_holder = 2131493243;

        public static int normal_chat_message_file_view_holder = 2131493244;

        public static int normal_chat_message_forward_view_holder = 2131493245;

        public static int normal_chat_message_location_view_holder = 2131493246;

        public static int normal_chat_message_note_view_holder = 2131493247;

        public static int normal_chat_message_replay_normal_view = 2131493248;

        public static int normal_chat_message_revoked_normal_view = 2131493249;

        public static int normal_chat_message_rich_text_view_holder = 2131493250;

        public static int normal_chat_message_text_view_holder = 2131493251;

        public static int normal_chat_message_thumbnail_view_holder = 2131493252;

        public static int normal_chat_message_tip_view_holder = 2131493253;

        public static int normal_chat_setting_activity = 2131493254;

        public static int normal_chat_view = 2131493255;

        public static int note_compose_act = 2131493256;

        public static int note_compose_image_item = 2131493257;

        public static int note_compose_paragraph_item = 2131493258;

        public static int watch_image_view_holder = 2131493311;

        private layout() {}
    }

    public static final class raw {

        public static int fun_audio_input_lottie_data = 2131755013;

        private raw() {}
    }

    public static final class string {

        public static int cancel = 2131820617;

        public static int chat_ai_error = 2131820624;

        public static int chat_ai_error_ai_messages_function_disabled = 2131820625;

        public static int chat_ai_error_cannot_blocklist_an_ai_account = 2131820626;

        public static int chat_ai_error_failed_request_to_the_llm = 2131820627;

        public static int chat_ai_error_message_hit_antispam = 2131820628;

        public static int chat_ai_error_not_an_ai_account = 2131820629;

        public static int chat_ai_error_parameter = 2131820630;

        public static int chat_ai_error_rate_limit_exceeded = 2131820631;

        public static int chat_ai_error_team_member_chat_banned = 2131820632;

        public static int chat_ai_error_team_member_not_exist = 2131820633;

        public static int chat_ai_error_team_normal_member_chat_banned = 2131820634;

        public static int chat_ai_error_user_banned = 2131820635;

        public static int chat_ai_error_user_chat_banned = 2131820636;

        public static int chat_ai_error_user_not_exist = 2131820637;

        public static int chat_ai_helper_error_title = 2131820638;

        public static int chat_ai_helper_error_try = 2131820639;

        public static int chat_ai_helper_title = 2131820640;

        public static int chat_ai_message_progressing = 2131820641;

        public static int chat_ai_message_type_unsupport = 2131820642;

        public static int chat_ai_search_error = 2131820643;

        public static int chat_ai_translate = 2131820644;

        public static int chat_ai_translate_language_title = 2131820645;

        public static int chat_ai_translate_target_language = 2131820646;

        public static int chat_ai_translate_tips = 2131820647;

        public static int chat_all_user_have_read = 2131820648;

        public static int chat_all_user_have_unread = 2131820649;

        public static int chat_collection_empty_tips = 2131820650;

        public static int chat_collection_message_empty_tips = 2131820651;

        public static int chat_collection_message_not_support_tips = 2131820652;

        public static int chat_collection_p2p_name_tip = 2131820653;

        public static int chat_collection_p2p_transmit_tip = 2131820654;

        public static int chat_collection_team_name_tip = 2131820655;

        public static int chat_collection_team_transmit_tip = 2131820656;

        public static int chat_collection_title = 2131820657;

        public static int chat_delete_collection_content = 2131820658;

        public static int chat_dialog_sure = 2131820659;

        public static int chat_dismiss_team = 2131820660;

        public static int chat_emoji_favorite_add = 2131820661;

        public static int chat_emoji_favorite_add_failed = 2131820662;

        public static int chat_emoji_favorite_add_success = 2131820663;

        public static int chat_emoji_favorite_already_exists = 2131820664;

        public static int chat_emoji_favorite_delete_failed = 2131820665;

        public static int chat_emoji_favorite_delete_msg = 2131820666;

        public static int chat_emoji_favorite_delete_title = 2131820667;

        public static int chat_enter_team = 2131820668;

        public static int chat_exit_team = 2131820669;

        public static int chat_invite = 2131820670;

        public static int chat_join_discuss_team = 2131820671;

        public static int chat_join_team = 2131820672;

        public static int chat_kit_no_permission_error = 2131820676;

        public static int chat_left_discuss_team = 2131820677;

        public static int chat_left_team = 2131820678;

        public static int chat_location_disable = 2131820679;

        public static int chat_location_empty = 2131820680;

        public static int chat_location_mine = 2131820681;

        public static int chat_location_nav = 2131820682;

        public static int chat_location_search_empty = 2131820683;

        public static int chat_location_search_hint = 2131820684;

        public static int chat_location_send_empty = 2131820685;

        public static int chat_message_action_cancel_top = 2131820686;

        public static int chat_message_action_collection = 2131820687;

        public static int chat_message_action_copy = 2131820688;

        public static int chat_message_action_copy_success = 2131820689;

        public static int chat_message_action_delete = 2131820690;

        public static int chat_message_action_delete_this_message = 2131820691;

        public static int chat_message_action_multi_select = 2131820692;

        public static int chat_message_action_pin = 2131820693;

        public static int chat_message_action_pin_cancel = 2131820694;

        public static int chat_message_action_recall = 2131820695;

        public static int chat_message_action_reply = 2131820696;

        public static int chat_message_action_revoke_this_message = 2131820697;

        public static int chat_message_action_top = 2131820698;

        public static int chat_message_action_transmit = 2131820699;

        public static int chat_message_add_to_black_list = 2131820700;

        public static int chat_message_ai_helper_action = 2131820701;

        public static int chat_message_ait_contact_title = 2131820702;

        public static int chat_message_audio_call_action = 2131820703;

        public static int chat_message_audio_call_text = 2131820704;

        public static int chat_message_audio_to_short = 2131820705;

        public static int chat_message_call_busy = 2131820707;

        public static int chat_message_call_busy_self = 2131820708;

        public static int chat_message_call_canceled = 2131820709;

        public static int chat_message_call_completed = 2131820710;

        public static int chat_message_call_refused = 2131820711;

        public static int chat_message_call_refused_self = 2131820712;

        public static int chat_message_call_timeout = 2131820713;

        public static int chat_message_camera_unavailable = 2131820714;

        public static int chat_message_collection_tip = 2131820715;

        public static int chat_message_copy_image = 2131820716;

        public static int chat_message_delete = 2131820717;

        public static int chat_message_delete_error = 2131820718;

        public static int chat_message_download_tips = 2131820719;

        public static int chat_message_fetch_error = 2131820720;

        public static int chat_message_file = 2131820721;

        public static int chat_message_file_size_limit_tips = 2131820722;

        public static int chat_message_forward_success_tips = 2131820723;

        public static int chat_message_forward_tips = 2131820724;

        public static int chat_message_forward_to = 2131820725;

        public static int chat_message_forward_to_person = 2131820726;

        public static int chat_message_forward_to_team = 2131820727;

        public static int chat_message_image_save = 2131820728;

        public static int chat_message_image_save_fail = 2131820729;

        public static int chat_message_in_call_canceled = 2131820730;

        public static int chat_message_in_call_canceled_self = 2131820731;

        public static int chat_message_is_typing = 2131820732;

        public static int chat_message_is_typing_fun = 2131820733;

        public static int chat_message_location = 2131820734;

        public static int chat_message_more_shoot = 2131820735;

        public static int chat_message_multi_delete_limit_tips = 2131820736;

        public static int chat_message_multi_forward_limit_tips = 2131820737;

        public static int chat_message_multi_forward_tips = 2131820738;

        public static int chat_message_multi_record = 2131820739;

        public static int chat_message_multi_record_content = 2131820740;

        public static int chat_message_multi_record_title = 2131820741;

        public static int chat_message_multi_transmit = 2131820742;

        public static int chat_message_multi_transmit_input_hint = 2131820743;

        public static int chat_message_not_call_tips = 2131820744;

        public static int chat_message_not_friend_send_call = 2131820745;

        public static int chat_message_not_support_tips = 2131820746;

        public static int chat_message_open_fail_tips = 2131820747;

        public static int chat_message_open_message_notice = 2131820748;

        public static int chat_message_pick_image = 2131820749;

        public static int chat_message_positive_recall = 2131820750;

        public static int chat_message_re_edit = 2131820751;

        public static int chat_message_removed_tip = 2131820752;

        public static int chat_message_reply_error = 2131820753;

        public static int chat_message_reply_someone = 2131820754;

        public static int chat_message_revoke_content = 2131820755;

        public static int chat_message_revoke_eidt_error = 2131820756;

        public static int chat_message_revoke_error = 2131820757;

        public static int chat_message_revoke_over_time = 2131820758;

        public static int chat_message_revoked = 2131820759;

        public static int chat_message_rich_body_hint = 2131820760;

        public static int chat_message_rich_title_hint = 2131820761;

        public static int chat_message_send = 2131820762;

        public static int chat_message_send_error = 2131820763;

        public static int chat_message_send_hint = 2131820764;

        public static int chat_message_send_message_when_in_black = 2131820765;

        public static int chat_message_set_ai_pin = 2131820766;

        public static int chat_message_set_top = 2131820767;

        public static int chat_message_signal = 2131820768;

        public static int chat_message_signal_tip = 2131820769;

        public static int chat_message_signal_tip_for_team = 2131820770;

        public static int chat_message_single_forward_limit_tips = 2131820771;

        public static int chat_message_single_forward_tips = 2131820772;

        public static int chat_message_single_transmit = 2131820773;

        public static int chat_message_take_photo = 2131820774;

        public static int chat_message_take_video = 2131820775;

        public static int chat_message_translate_action = 2131820776;

        public static int chat_message_type_not_support_tips = 2131820777;

        public static int chat_message_type_resource_error = 2131820778;

        public static int chat_message_video_call = 2131820779;

        public static int chat_message_video_call_action = 2131820780;

        public static int chat_message_video_call_text = 2131820781;

        public static int chat_message_video_download_fail = 2131820782;

        public static int chat_message_video_error = 2131820783;

        public static int chat_message_video_fail_try_again = 2131820784;

        public static int chat_message_video_save = 2131820785;

        public static int chat_message_video_save_fail = 2131820786;

        public static int chat_message_video_send_fail = 2131820787;

        public static int chat_message_video_time = 2131820788;

        public static int chat_message_voice_in = 2131820789;

        public static int chat_name_update = 2131820790;

        public static int chat_network_error_tip = 2131820791;

        public static int chat_no_permission = 2131820792;

        public static int chat_offline_status_text = 2131820793;

        public static int chat_online_status_text = 2131820794;

        public static int chat_online_status_title_format = 2131820795;

        public static int chat_permission_audio_content = 2131820796;

        public static int chat_permission_audio_title = 2131820797;

        public static int chat_permission_camera_content = 2131820798;

        public static int chat_permission_camera_title = 2131820799;

        public static int chat_permission_location_content = 2131820800;

        public static int chat_permission_location_title = 2131820801;

        public static int chat_permission_storage_content = 2131820802;

        public static int chat_permission_storage_title = 2131820803;

        public static int chat_pin_empty_tips = 2131820804;

        public static int chat_pin_jump_to_message = 2131820805;

        public static int chat_pin_limit_tips = 2131820806;

        public static int chat_pin_list_title = 2131820807;

        public static int chat_pin_title = 2131820808;

        public static int chat_pressed_to_speak = 2131820809;

        public static int chat_read_status = 2131820810;

        public static int chat_read_with_num = 2131820811;

        public static int chat_record_failed = 2131820812;

        public static int chat_remove_collection_tips = 2131820813;

        public static int chat_remove_pin_error_tips = 2131820814;

        public static int chat_remove_tips = 2131820815;

        public static int chat_removed_discuss_team = 2131820816;

        public static int chat_removed_team = 2131820817;

        public static int chat_reply_message_brief_audio = 2131820818;

        public static int chat_reply_message_brief_custom = 2131820819;

        public static int chat_reply_message_brief_file = 2131820820;

        public static int chat_reply_message_brief_image = 2131820821;

        public static int chat_reply_message_brief_location = 2131820822;

        public static int chat_reply_message_brief_robot = 2131820823;

        public static int chat_reply_message_brief_video = 2131820824;

        public static int chat_reply_message_call = 2131820825;

        public static int chat_send_null_message_tips = 2131820826;

        public static int chat_send_null_title_tips = 2131820827;

        public static int chat_server_request_fail = 2131820828;

        public static int chat_server_request_success = 2131820829;

        public static int chat_setting = 2131820830;

        public static int chat_team_accept_ones_invent = 2131820831;

        public static int chat_team_add_top_message = 2131820832;

        public static int chat_team_admin_invite = 2131820833;

        public static int chat_team_ait_all = 2131820834;

        public static int chat_team_all_mute = 2131820835;

        public static int chat_team_allow_anyone_join = 2131820836;

        public static int chat_team_appoint_manager = 2131820837;

        public static int chat_team_at_permission_all_tips = 2131820838;

        public static int chat_team_at_permission_manager_tips = 2131820839;

        public static int chat_team_avatar_update = 2131820840;

        public static int chat_team_be_kick_content = 2131820841;

        public static int chat_team_be_removed_content = 2131820842;

        public static int chat_team_be_removed_title = 2131820843;

        public static int chat_team_cancel_all_mute = 2131820844;

        public static int chat_team_error_tip_content = 2131820845;

        public static int chat_team_extension_server_update = 2131820846;

        public static int chat_team_extension_update = 2131820847;

        public static int chat_team_full_mute = 2131820848;

        public static int chat_team_introduce_update = 2131820849;

        public static int chat_team_invalid_content = 2131820850;

        public static int chat_team_invitation_permission_all = 2131820851;

        public static int chat_team_invitation_permission_manager = 2131820852;

        public static int chat_team_invitation_permission_update = 2131820853;

        public static int chat_team_invited_id_verify_permission_update = 2131820854;

        public static int chat_team_invited_permission_need = 2131820855;

        public static int chat_team_invited_permission_no = 2131820856;

        public static int chat_team_join_application = 2131820857;

        public static int chat_team_manager_pass_ones_application = 2131820858;

        public static int chat_team_modify_extension_permission_update = 2131820859;

        public static int chat_team_modify_permission_all = 2131820860;

        public static int chat_team_modify_permission_manager = 2131820861;

        public static int chat_team_modify_resource_permission_update = 2131820862;

        public static int chat_team_mute = 2131820863;

        public static int chat_team_need_authentication = 2131820864;

        public static int chat_team_notice_update = 2131820865;

        public static int chat_team_operate_by_manager = 2131820866;

        public static int chat_team_remove_to_another = 2131820867;

        public static int chat_team_remove_top_message = 2131820868;

        public static int chat_team_removed_manager = 2131820869;

        public static int chat_team_revoke_permission_all_tips = 2131820870;

        public static int chat_team_revoke_permission_manager_tips = 2131820871;

        public static int chat_team_top_sticky_permission_all_tips = 2131820872;

        public static int chat_team_top_sticky_permission_manager_tips = 2131820873;

        public static int chat_team_un_mute = 2131820874;

        public static int chat_team_unknown_notification = 2131820875;

        public static int chat_team_update = 2131820876;

        public static int chat_team_verify_update = 2131820877;

        public static int chat_unread_tip = 2131820878;

        public static int chat_unread_with_num = 2131820879;

        public static int chat_use_ai_translate = 2131820880;

        public static int chat_voice_to_text = 2131820881;

        public static int chat_voice_to_text_failed = 2131820882;

        public static int chat_you = 2131820883;

        public static int choose = 2131820884;

        public static int conversation_group_save = 2131820961;

        public static int crop = 2131820972;

        public static int fun_chat_audio_record_cancel_tips = 2131820998;

        public static int fun_chat_audio_record_max_time_tips = 2131820999;

        public static int fun_chat_audio_record_send_tips = 2131821000;

        public static int fun_chat_input_audio_record_title = 2131821001;

        public static int fun_chat_input_hint_tips = 2131821002;

        public static int fun_chat_input_more_album_title = 2131821003;

        public static int fun_chat_message_revoked = 2131821004;

        public static int message_search_empty = 2131821080;

        public static int message_search_hint = 2131821081;

        public static int message_search_title = 2131821082;

        public static int msg_forward_error_dialog_content = 2131821091;

        public static int msg_forward_error_dialog_title = 2131821092;

        public static int msg_multi_detail_title = 2131821093;

        public static int msg_multi_forward_download_error_tips = 2131821094;

        public static int msg_multi_forward_error_tips = 2131821095;

        public static int msg_type_audio = 2131821096;

        public static int msg_type_clear_msg_tips = 2131821097;

        public static int msg_type_custom = 2131821098;

        public static int msg_type_file = 2131821099;

        public static int msg_type_image = 2131821100;

        public static int msg_type_location = 2131821101;

        public static int msg_type_multi_tips = 2131821102;

        public static int msg_type_no_tips = 2131821103;

        public static int msg_type_note = 2131821104;

        public static int msg_type_notification = 2131821105;

        public static int msg_type_rtc_audio = 2131821107;

        public static int msg_type_rtc_video = 2131821108;

        public static int msg_type_sticker = 2131821109;

        public static int msg_type_tip = 2131821110;

        public static int msg_type_video = 2131821111;

        public static int note_compose_add_image = 2131821178;

        public static int note_compose_add_paragraph = 2131821179;

        public static int note_compose_empty_tip = 2131821180;

        public static int note_compose_hint_content = 2131821181;

        public static int note_compose_hint_paragraph = 2131821182;

        public static int note_compose_hint_title = 2131821183;

        public static int note_compose_pick_image_fail = 2131821184;

        public static int note_compose_send = 2131821185;

        public static int note_compose_send_fail = 2131821186;

        public static int note_compose_send_success = 2131821187;

        public static int note_compose_sending = 2131821188;

        public static int note_compose_title = 2131821189;

        public static int note_compose_upload_fail = 2131821190;

        public static int note_detail_title = 2131821191;

        public static int note_input_action_note = 2131821192;

        public static int note_message_tap_to_view = 2131821193;

        public static int note_message_title_format = 2131821194;

        public static int note_message_title_placeholder = 2131821195;

        public static int permission_audio = 2131821202;

        public static int permission_camera = 2131821203;

        public static int permission_default = 2131821204;

        public static int permission_deny_tips = 2131821205;

        public static int permission_location_deny_tips = 2131821206;

        public static int permission_storage = 2131821207;

        public static int picker_image_folder_info = 2131821210;

        private string() {}
    }

    public static final class style {

        public static int AppTheme_AppBarOverlay = 2131886092;

        public static int LanguageRadioButton = 2131886385;

        public static int Toolbar_TitleText = 2131886840;

        public static int TransBottomSheetTheme = 2131886842;

        public static int bottomSheetStyleWrapper = 2131887222;

        public static int easy_dialog_style = 2131887224;

        public static int horizontal_light_thin_divider = 2131887225;

        private style() {}
    }

    public static final class styleable {

        public static int CircleImageView_civ_border_color = 0;

        public static int CircleImageView_civ_border_overlay = 1;

        public static int CircleImageView_civ_border_width = 2;

        public static int CircleImageView_civ_fill_color = 3;

        public static int PhotoView_photo_crop_dim_color = 0;

        public static int PhotoView_photo_crop_highlight_color = 1;

        public static int PhotoView_photo_crop_stroke_width = 2;

        public static int PhotoView_photo_crop_width = 3;

        public static int[] CircleImageView = { 2130968796, 2130968797, 2130968798, 2130968799 };

        public static int[] PhotoView = { 2130969507, 2130969508, 2130969509, 2130969510 };

        private styleable() {}
    }

    public static final class xml {

        public static int chat_emoji = 2132017152;

        public static int file_paths = 2132017153;

        private xml() {}
    }
}
