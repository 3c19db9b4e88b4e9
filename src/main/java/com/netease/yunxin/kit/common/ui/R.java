package com.netease.yunxin.kit.common.ui;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int anim_enter = 2130771980;
        public static int anim_exit = 2130771981;
    }

    public static final class attr {
        private attr() {}

        public static int avatarCorner = 2130968646;
        public static int avatarTextSize = 2130968648;
        public static int corner_bottomRadius = 2130968926;
        public static int corner_radius = 2130968927;
        public static int corner_topRadius = 2130968928;
        public static int head_img_src = 2130969116;
        public static int head_img_visible = 2130969117;
        public static int head_title = 2130969118;
        public static int head_title_color = 2130969119;
        public static int hintText = 2130969133;
        public static int indexPressBackground = 2130969163;
        public static int indexTextColor = 2130969164;
        public static int indexTextColorPress = 2130969165;
        public static int indexTextSize = 2130969166;
        public static int leftTitleText = 2130969291;
        public static int rightTitleText = 2130969550;
        public static int right_img_second_src = 2130969551;
        public static int right_img_src = 2130969552;
        public static int ringWidth = 2130969553;
        public static int titleText = 2130969800;
        public static int titleTextColor = 2130969802;
        public static int viewColor = 2130969847;
    }

    public static final class id {
        private id() {}

        public static int CropOverlayView = 2131296260;
        public static int CropProgressBar = 2131296261;
        public static int ImageView_image = 2131296263;
        public static int action_container = 2131296327;
        public static int btn_later = 2131296424;
        public static int btn_update = 2131296425;
        public static int cancel = 2131296434;
        public static int cardView = 2131296441;
        public static int commonPopContent = 2131296557;
        public static int commonPopTitle = 2131296558;
        public static int common_body_layout = 2131296559;
        public static int common_body_recyclerview = 2131296560;
        public static int common_bottom_layout = 2131296561;
        public static int common_header_layout = 2131296562;
        public static int cropImageView = 2131296639;
        public static int dialog_content_ll = 2131296659;
        public static int divide_line = 2131296677;
        public static int dpv_day = 2131296686;
        public static int dpv_hour = 2131296687;
        public static int dpv_minute = 2131296688;
        public static int dpv_month = 2131296689;
        public static int dpv_year = 2131296690;
        public static int edit_text = 2131296710;
        public static int empty_text_view = 2131296732;
        public static int fl_avatar = 2131296782;
        public static int fl_iv_avatar = 2131296784;
        public static int gone = 2131296803;
        public static int invisible = 2131296855;
        public static int ivBack = 2131296871;
        public static int iv_action = 2131296912;
        public static int iv_avatar = 2131296915;
        public static int iv_back = 2131296916;
        public static int iv_clear = 2131296918;
        public static int iv_close = 2131296919;
        public static int iv_icon = 2131296923;
        public static int layout_buttons = 2131296960;
        public static int layout_progress = 2131296962;
        public static int line_bottom = 2131296980;
        public static int line_divide = 2131296981;
        public static int list_dialog_content_tv = 2131296986;
        public static int list_dialog_item_rl = 2131296987;
        public static int llGroup = 2131296991;
        public static int message = 2131297060;
        public static int ok = 2131297196;
        public static int pb = 2131297233;
        public static int progress_bar = 2131297278;
        public static int rl_root = 2131297330;
        public static int root = 2131297337;
        public static int root_view = 2131297340;
        public static int title = 2131297500;
        public static int title_bar_head_img = 2131297508;
        public static int title_bar_more_img = 2131297509;
        public static int title_bar_search_img = 2131297510;
        public static int title_bar_title_center_tv = 2131297511;
        public static int title_bar_title_tv = 2131297512;
        public static int title_divide = 2131297513;
        public static int tvCancel = 2131297541;
        public static int tvDone = 2131297548;
        public static int tvGetFromAlbum = 2131297554;
        public static int tvTakePhoto = 2131297603;
        public static int tvTitle = 2131297615;
        public static int tv_action = 2131297630;
        public static int tv_avatar = 2131297633;
        public static int tv_cancel = 2131297635;
        public static int tv_confirm = 2131297640;
        public static int tv_desc = 2131297644;
        public static int tv_description = 2131297645;
        public static int tv_dialog_content = 2131297646;
        public static int tv_dialog_negative = 2131297647;
        public static int tv_dialog_positive = 2131297648;
        public static int tv_dialog_title = 2131297649;
        public static int tv_hour_unit = 2131297656;
        public static int tv_left = 2131297660;
        public static int tv_minute_unit = 2131297662;
        public static int tv_negative = 2131297665;
        public static int tv_positive = 2131297674;
        public static int tv_progress = 2131297676;
        public static int tv_title = 2131297694;
        public static int tv_update_type = 2131297696;
        public static int tv_version = 2131297698;
        public static int visible = 2131297746;
    }

    public static final class layout {
        private layout() {}

        public static int activity_browse = 2131492905;
        public static int alert_dialog_layout = 2131492931;
        public static int avatar_view_layout = 2131492932;
        public static int back_title_bar_layout = 2131492933;
        public static int bottom_choice_dialog_layout = 2131492938;
        public static int choice_dialog_layout = 2131492982;
        public static int clearable_edit_layout = 2131492983;
        public static int common_act_layout = 2131492994;
        public static int common_confirm_dialog_layout = 2131492995;
        public static int common_crop_image_activity = 2131492996;
        public static int common_crop_image_view = 2131492997;
        public static int common_dialog_photo_choice = 2131492998;
        public static int common_title_bar_layout = 2131492999;
        public static int common_top_popup_window_layout = 2131493000;
        public static int confirm_dialog_layout = 2131493001;
        public static int content_pop_list_view = 2131493013;
        public static int content_pop_list_view_with_shadow = 2131493014;
        public static int dialog_date_picker = 2131493046;
        public static int dialog_update = 2131493049;
        public static int empty_view_holder_layout = 2131493052;
        public static int list_alert_dialog_item = 2131493182;
        public static int list_alert_dialog_layout = 2131493183;
        public static int loading_dialog_layout = 2131493184;
    }

    public static final class string {
        private string() {}

        public static int cancel = 2131820617;
        public static int common_complete = 2131820891;
        public static int common_get_from_album = 2131820892;
        public static int common_network_error = 2131820893;
        public static int common_photo_crop = 2131820894;
        public static int common_take_photo = 2131820896;
        public static int confirm = 2131820897;
        public static int day = 2131820973;
        public static int dialog_disagree = 2131820977;
        public static int dialog_permission_tips = 2131820978;
        public static int dialog_read_agree = 2131820979;
        public static int dialog_tips_title = 2131820980;
        public static int error_default = 2131820989;
        public static int error_no_permission = 2131820991;
        public static int error_over_time = 2131820992;
        public static int hour = 2131821025;
        public static int minute = 2131821089;
        public static int month = 2131821090;
        public static int time_format_m_d_h_m = 2131821375;
        public static int time_format_y_m_d_h_m = 2131821376;
        public static int title = 2131821412;
        public static int year = 2131821473;
    }

    public static final class style {
        private style() {}

        public static int BottomDialogAnimation = 2131886371;
        public static int BottomDialogTheme = 2131886372;
        public static int LoadingDialogTheme = 2131886386;
        public static int TransBottomDialogTheme = 2131886841;
        public static int TransCommonDialogTheme = 2131886843;
        public static int TranslucentStyle = 2131886844;
        public static int date_picker_dialog = 2131887223;
    }

    public static final class xml {
        private xml() {}

        public static int file_paths = 2132017153;
    }

    public static final class dimen {
        private dimen() {}

        public static int date_unit_text_size = 2131165296;
        public static int dimen_05_dp = 2131165348;
        public static int dimen_100_dp = 2131165349;
        public static int dimen_103_dp = 2131165350;
        public static int dimen_10_dp = 2131165351;
        public static int dimen_110_dp = 2131165352;
        public static int dimen_114_dp = 2131165353;
        public static int dimen_115_dp = 2131165354;
        public static int dimen_118_dp = 2131165355;
        public static int dimen_120_dp = 2131165357;
        public static int dimen_12_dp = 2131165360;
        public static int dimen_13_dp = 2131165361;
        public static int dimen_140_dp = 2131165362;
        public static int dimen_14_dp = 2131165363;
        public static int dimen_150_dp = 2131165364;
        public static int dimen_16_dp = 2131165366;
        public static int dimen_188_dp = 2131165369;
        public static int dimen_18_dp = 2131165370;
        public static int dimen_191_dp = 2131165371;
        public static int dimen_19_dp = 2131165372;
        public static int dimen_1_dp = 2131165373;
        public static int dimen_20_dp = 2131165374;
        public static int dimen_21_dp = 2131165375;
        public static int dimen_22_dp = 2131165376;
        public static int dimen_23_dp = 2131165377;
        public static int dimen_24_dp = 2131165378;
        public static int dimen_25_dp = 2131165379;
        public static int dimen_26_dp = 2131165380;
        public static int dimen_28_dp = 2131165381;
        public static int dimen_2_dp = 2131165382;
        public static int dimen_30_dp = 2131165383;
        public static int dimen_32_dp = 2131165385;
        public static int dimen_34_dp = 2131165386;
        public static int dimen_35_dp = 2131165387;
        public static int dimen_36_dp = 2131165388;
        public static int dimen_38_dp = 2131165389;
        public static int dimen_39_dp = 2131165390;
        public static int dimen_40_dp = 2131165392;
        public static int dimen_42_dp = 2131165393;
        public static int dimen_43_dp = 2131165394;
        public static int dimen_44_dp = 2131165395;
        public static int dimen_45_dp = 2131165396;
        public static int dimen_46_dp = 2131165397;
        public static int dimen_48_dp = 2131165399;
        public static int dimen_4_dp = 2131165400;
        public static int dimen_50_dp = 2131165401;
        public static int dimen_52_dp = 2131165402;
        public static int dimen_54_dp = 2131165403;
        public static int dimen_55_dp = 2131165404;
        public static int dimen_56_dp = 2131165405;
        public static int dimen_58_dp = 2131165406;
        public static int dimen_5_dp = 2131165407;
        public static int dimen_60_dp = 2131165408;
        public static int dimen_61_dp = 2131165409;
        public static int dimen_62_dp = 2131165410;
        public static int dimen_68_dp = 2131165411;
        public static int dimen_6_dp = 2131165412;
        public static int dimen_70_dp = 2131165413;
        public static int dimen_74_dp = 2131165414;
        public static int dimen_75_dp = 2131165415;
        public static int dimen_78_dp = 2131165416;
        public static int dimen_7_dp = 2131165417;
        public static int dimen_80_dp = 2131165418;
        public static int dimen_89_dp = 2131165420;
        public static int dimen_8_dp = 2131165421;
        public static int dimen_92_dp = 2131165422;
        public static int dimen_96_dp = 2131165423;
        public static int dimen_97_dp = 2131165424;
        public static int dimen_98_dp = 2131165425;
        public static int dimen_9_dp = 2131165426;
        public static int picker_view_height = 2131166092;
        public static int text_size_12 = 2131166101;
        public static int text_size_13 = 2131166102;
        public static int text_size_14 = 2131166103;
        public static int text_size_16 = 2131166104;
        public static int text_size_17 = 2131166105;
        public static int text_size_26 = 2131166109;
    }

    public static final class color {
        private color() {}

        public static int color_007aff = 2131099700;
        public static int color_0c000050 = 2131099701;
        public static int color_101113 = 2131099702;
        public static int color_14131b = 2131099704;
        public static int color_222222 = 2131099706;
        public static int color_333333 = 2131099709;
        public static int color_537ff4 = 2131099718;
        public static int color_53c3f3 = 2131099719;
        public static int color_5a5a5a = 2131099724;
        public static int color_60cfa7 = 2131099725;
        public static int color_666666 = 2131099726;
        public static int color_854fe2 = 2131099727;
        public static int color_8f8f8f = 2131099728;
        public static int color_FE7081 = 2131099735;
        public static int color_FF4FA6 = 2131099736;
        public static int color_b3b7bc = 2131099741;
        public static int color_be65d9 = 2131099745;
        public static int color_bfbfbf = 2131099746;
        public static int color_black = 2131099747;
        public static int color_c4c4c4 = 2131099752;
        public static int color_deb0e8 = 2131099765;
        public static int color_dedede = 2131099766;
        public static int color_e2e5e8 = 2131099768;
        public static int color_e3e4e4 = 2131099769;
        public static int color_e6605c = 2131099772;
        public static int color_e9749d = 2131099776;
        public static int color_e9e9ea = 2131099777;
        public static int color_e9eff5 = 2131099778;
        public static int color_ededed = 2131099780;
        public static int color_eff1f4 = 2131099783;
        public static int color_f5f8fc = 2131099788;
        public static int color_f9b751 = 2131099791;
        public static int color_fe7081 = 2131099794;
        public static int color_ffffff = 2131099798;
        public static int color_white = 2131099804;
        public static int title_transfer = 2131100596;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] BackTitleBar = {2130969291, 2130969550, 2130969800, 2130969802};
        public static int BackTitleBar_leftTitleText = 0;
        public static int BackTitleBar_rightTitleText = 1;
        public static int BackTitleBar_titleText = 2;
        public static int BackTitleBar_titleTextColor = 3;

        public static int[] ContactAvatarView = {2130968646, 2130968648};
        public static int ContactAvatarView_avatarCorner = 0;
        public static int ContactAvatarView_avatarTextSize = 1;

        public static int[] IndexBarView = {2130969163, 2130969164, 2130969165, 2130969166};
        public static int IndexBarView_indexPressBackground = 0;
        public static int IndexBarView_indexTextColor = 1;
        public static int IndexBarView_indexTextColorPress = 2;
        public static int IndexBarView_indexTextSize = 3;

        public static int[] RoundFrameLayout = {2130968926, 2130968927, 2130968928};
        public static int RoundFrameLayout_corner_bottomRadius = 0;
        public static int RoundFrameLayout_corner_radius = 1;
        public static int RoundFrameLayout_corner_topRadius = 2;

        public static int[] RoundPoint = {2130969553, 2130969847};
        public static int RoundPoint_ringWidth = 0;
        public static int RoundPoint_viewColor = 1;

        public static int[] RoundTextView = {2130968926, 2130968927, 2130968928};
        public static int RoundTextView_corner_bottomRadius = 0;
        public static int RoundTextView_corner_radius = 1;
        public static int RoundTextView_corner_topRadius = 2;

        public static int[] TitleBarView = {2130969116, 2130969117, 2130969118, 2130969119, 2130969551, 2130969552};
        public static int TitleBarView_head_img_src = 0;
        public static int TitleBarView_head_img_visible = 1;
        public static int TitleBarView_head_title = 2;
        public static int TitleBarView_head_title_color = 3;
        public static int TitleBarView_right_img_second_src = 4;
        public static int TitleBarView_right_img_src = 5;

        public static int[] ClearableEditText = {16843092, 16843104, 2130969133};
        public static int ClearableEditText_android_lines = 0;
        public static int ClearableEditText_android_maxLength = 1;
        public static int ClearableEditText_hintText = 2;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_button_update = 2131230886;
        public static int bg_dialog_update = 2131230903;
        public static int bg_shape_choice_dialog = 2131230918;
        public static int bg_shape_top_popup = 2131230922;
        public static int bg_tag_force = 2131230925;
        public static int bg_tag_normal = 2131230926;
        public static int circle_shape = 2131230965;
        public static int default_avatar_bg_0 = 2131230974;
        public static int default_avatar_bg_1 = 2131230975;
        public static int default_avatar_bg_2 = 2131230976;
        public static int default_avatar_bg_3 = 2131230977;
        public static int default_avatar_bg_4 = 2131230978;
        public static int default_avatar_bg_5 = 2131230979;
        public static int default_avatar_bg_6 = 2131230980;
        public static int ic_back = 2131231103;
        public static int ic_clear = 2131231143;
        public static int ic_download_notification = 2131231164;
        public static int ic_list_empty = 2131231176;
        public static int ic_logo = 2131231182;
        public static int ic_more_black = 2131231210;
        public static int ic_right_arrow = 2131231234;
        public static int ic_search_black = 2131231237;
        public static int ic_yunxin = 2131231273;
        public static int progress_horizontal = 2131231378;
        public static int rectangle_white_reduce_bg = 2131231383;
        public static int trans_corner_bottom_dialog_bg = 2131231404;
    }
}
