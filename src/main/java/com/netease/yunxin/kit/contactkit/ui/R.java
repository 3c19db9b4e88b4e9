package com.netease.yunxin.kit.contactkit.ui;

public final class R {
  private R() {}

  public static final class attr {
    public static int avatarCornerRadius = 0x7f040047;
    public static int divideLineColor = 0x7f040186;
    public static int head_img_src = 0x7f04021c;
    public static int head_img_visible = 0x7f04021d;
    public static int head_title = 0x7f04021e;
    public static int head_title_color = 0x7f04021f;
    public static int indexBarPressBackground = 0x7f040247;
    public static int indexBarTextColor = 0x7f040248;
    public static int indexBarTextColorPress = 0x7f040249;
    public static int indexBarTextSize = 0x7f04024a;
    public static int indexTextColor = 0x7f04024c;
    public static int indexTextSize = 0x7f04024e;
    public static int nameTextColor = 0x7f040374;
    public static int nameTextSize = 0x7f040375;
    public static int right_img_second_src = 0x7f0403cf;
    public static int right_img_src = 0x7f0403d0;
    public static int showIndexBar = 0x7f0403f6;
    public static int showSelector = 0x7f0403f9;

    private attr() {}
  }

  public static final class color {
    public static int color_14131b = 0x7f060038;
    public static int color_337eff = 0x7f06003f;
    public static int color_3eaf96 = 0x7f060040;
    public static int color_4d000000 = 0x7f060042;
    public static int color_525c8c = 0x7f060045;
    public static int color_537ff4 = 0x7f060046;
    public static int color_58be6b = 0x7f060048;
    public static int color_666666 = 0x7f06004e;
    public static int color_8f8f8f = 0x7f060050;
    public static int color_929299 = 0x7f060051;
    public static int color_a6adb6 = 0x7f06005a;
    public static int color_b3b7bc = 0x7f06005d;
    public static int color_d9d9d9 = 0x7f060071;
    public static int color_dbdde4 = 0x7f060073;
    public static int color_dbe0e8 = 0x7f060074;
    public static int color_e5e5e5 = 0x7f06007b;
    public static int color_e6605c = 0x7f06007c;
    public static int color_e9eff5 = 0x7f060082;
    public static int color_ededed = 0x7f060084;
    public static int color_ededef = 0x7f060085;
    public static int color_eff1f4 = 0x7f060087;
    public static int color_f24957 = 0x7f060088;
    public static int color_f2f4f5 = 0x7f060089;
    public static int color_f5f8fc = 0x7f06008c;
    public static int color_f7f7f7 = 0x7f06008e;
    public static int color_ffffff = 0x7f060096;
    public static int color_white = 0x7f06009c;
    public static int fun_contact_page_bg_color = 0x7f0600e7;
    public static int fun_contact_search_edit_bg_color = 0x7f0600e8;
    public static int fun_contact_search_hit_text_color = 0x7f0600e9;
    public static int fun_contact_search_item_bg_color = 0x7f0600ea;
    public static int fun_contact_search_item_name_color = 0x7f0600eb;
    public static int fun_contact_search_item_nick_color = 0x7f0600ec;
    public static int fun_contact_search_item_title_color = 0x7f0600ed;
    public static int title_color = 0x7f0603b3;
    public static int title_transfer = 0x7f0603b4;

    private color() {}
  }

  public static final class dimen {
    public static int dimen_100_dp = 0x7f0700a5;
    public static int dimen_10_dp = 0x7f0700a7;
    public static int dimen_115_dp = 0x7f0700aa;
    public static int dimen_118_dp = 0x7f0700ab;
    public static int dimen_12_dp = 0x7f0700b0;
    public static int dimen_13_dp = 0x7f0700b1;
    public static int dimen_14_dp = 0x7f0700b3;
    public static int dimen_15_dp = 0x7f0700b5;
    public static int dimen_16_dp = 0x7f0700b6;
    public static int dimen_188_dp = 0x7f0700b9;
    public static int dimen_18_dp = 0x7f0700ba;
    public static int dimen_1_dp = 0x7f0700bd;
    public static int dimen_20_dp = 0x7f0700be;
    public static int dimen_23_dp = 0x7f0700c1;
    public static int dimen_24_dp = 0x7f0700c2;
    public static int dimen_25_dp = 0x7f0700c3;
    public static int dimen_26_dp = 0x7f0700c4;
    public static int dimen_28_dp = 0x7f0700c5;
    public static int dimen_32_dp = 0x7f0700c9;
    public static int dimen_3_dp = 0x7f0700cf;
    public static int dimen_42_dp = 0x7f0700d1;
    public static int dimen_46_dp = 0x7f0700d5;
    public static int dimen_4_dp = 0x7f0700d8;
    public static int dimen_52_dp = 0x7f0700da;
    public static int dimen_55_dp = 0x7f0700dc;
    public static int dimen_56_dp = 0x7f0700dd;
    public static int dimen_5_dp = 0x7f0700df;
    public static int dimen_60_dp = 0x7f0700e0;
    public static int dimen_6_dp = 0x7f0700e4;
    public static int dimen_7_dp = 0x7f0700e9;
    public static int dimen_8_dp = 0x7f0700ed;
    public static int dimen_9_dp = 0x7f0700f2;
    public static int image_contact_width_height = 0x7f070104;
    public static int image_head_width_height = 0x7f070105;
    public static int image_operate_margin = 0x7f070106;
    public static int image_operate_width_height = 0x7f070107;
    public static int page_margin_left_right = 0x7f070385;
    public static int page_title_bar_height = 0x7f070386;
    public static int page_title_size = 0x7f070387;
    public static int text_size_11 = 0x7f070394;
    public static int text_size_12 = 0x7f070395;
    public static int text_size_13 = 0x7f070396;
    public static int text_size_14 = 0x7f070397;
    public static int text_size_16 = 0x7f070398;
    public static int text_size_22 = 0x7f07039b;
    public static int text_size_8 = 0x7f07039e;
    public static int verify_action_max_len = 0x7f0703a8;
    public static int verify_name_max_len = 0x7f0703a9;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_search_et = 0x7f0800c4;
    public static int bg_selected_dialog = 0x7f0800c5;
    public static int bg_shape_red_dot = 0x7f0800c8;
    public static int fun_bg_search_et = 0x7f08011f;
    public static int fun_bottom_dialog_bg = 0x7f080129;
    public static int fun_contact_select_confirm_btn_bg = 0x7f08012b;
    public static int fun_contact_top_search_bg = 0x7f08012c;
    public static int fun_ic_contact_add_friend = 0x7f080151;
    public static int fun_ic_contact_empty = 0x7f080152;
    public static int fun_positive_btn_bg = 0x7f08015d;
    public static int fun_radio_button_not_selected = 0x7f08015e;
    public static int fun_radio_button_selected = 0x7f08015f;
    public static int fun_radio_button_selector = 0x7f080160;
    public static int fun_selected_user_bg = 0x7f080161;
    public static int fun_selector_finish_bg = 0x7f080162;
    public static int fun_switch_thumb_off = 0x7f08016a;
    public static int fun_switch_thumb_on = 0x7f08016b;
    public static int fun_switch_thumb_selector = 0x7f08016c;
    public static int fun_switch_track_off = 0x7f08016d;
    public static int fun_switch_track_on = 0x7f08016e;
    public static int fun_switch_track_selector = 0x7f08016f;
    public static int ic_back = 0x7f08017f;
    public static int ic_clear = 0x7f0801a7;
    public static int ic_contact_conversation_group = 0x7f0801ac;
    public static int ic_contact_empty = 0x7f0801ad;
    public static int ic_delete = 0x7f0801b8;
    public static int ic_dis_online_status = 0x7f0801b9;
    public static int ic_online_status = 0x7f0801f6;
    public static int ic_right_arrow = 0x7f080202;
    public static int ic_search = 0x7f080204;
    public static int negative_btn_bg = 0x7f080274;
    public static int positive_btn_bg = 0x7f080290;
    public static int radio_button_not_selected = 0x7f080294;
    public static int radio_button_selected = 0x7f080295;
    public static int radio_button_selector = 0x7f080296;
    public static int switch_thumb_off = 0x7f0802a1;
    public static int switch_thumb_on = 0x7f0802a2;
    public static int switch_thumb_selector = 0x7f0802a3;
    public static int switch_track_off = 0x7f0802a4;
    public static int switch_track_on = 0x7f0802a5;
    public static int switch_track_selector = 0x7f0802a6;
    public static int view_normal_selector = 0x7f0802ae;

    private drawable() {}
  }

  public static final class id {
    public static int add_friend_empty_layout = 0x7f090058;
    public static int add_friend_empty_tv = 0x7f090059;
    public static int add_friend_loading = 0x7f09005a;
    public static int avatar_view = 0x7f09008e;
    public static int cavUserIcon = 0x7f0900bd;
    public static int clearIv = 0x7f09010f;
    public static int contactList = 0x7f090141;
    public static int contact_body_layout = 0x7f090143;
    public static int contact_body_top_layout = 0x7f090144;
    public static int contact_bottom_layout = 0x7f090145;
    public static int contact_empty_tv = 0x7f090148;
    public static int contact_empty_view = 0x7f090149;
    public static int contact_fragment_container = 0x7f09014a;
    public static int contact_header_layout = 0x7f09014c;
    public static int contact_layout = 0x7f09014d;
    public static int contact_listView = 0x7f09014f;
    public static int contact_listview = 0x7f090150;
    public static int contact_title_layout = 0x7f090152;
    public static int contact_user = 0x7f090153;
    public static int conversation_line2 = 0x7f090168;
    public static int divide_line1 = 0x7f0901a6;
    public static int divide_line2 = 0x7f0901a7;
    public static int divide_line3 = 0x7f0901a8;
    public static int divide_line_top_for_title = 0x7f0901a9;
    public static int divider = 0x7f0901ab;
    public static int edt_comment = 0x7f0901c8;
    public static int emptyIv = 0x7f0901d3;
    public static int emptyStateIv = 0x7f0901d5;
    public static int emptyTv = 0x7f0901d6;
    public static int empty_layout = 0x7f0901d9;
    public static int empty_ll = 0x7f0901da;
    public static int empty_state_iv = 0x7f0901db;
    public static int empty_tv = 0x7f0901dd;
    public static int etSearch = 0x7f0901ea;
    public static int et_account = 0x7f0901eb;
    public static int et_add_friend_account = 0x7f0901ec;
    public static int fl_iv_icon = 0x7f090211;
    public static int global_title_bar = 0x7f090222;
    public static int gone = 0x7f090223;
    public static int index_bar = 0x7f090249;
    public static int invisible = 0x7f090257;
    public static int ivClear = 0x7f090270;
    public static int ivDetail = 0x7f090276;
    public static int ivEmpty = 0x7f090278;
    public static int ivTip = 0x7f090289;
    public static int iv_add_friend_back = 0x7f090291;
    public static int iv_arrow = 0x7f090292;
    public static int iv_back = 0x7f090294;
    public static int iv_clear = 0x7f090296;
    public static int iv_delete = 0x7f090298;
    public static int iv_friend_clear = 0x7f09029a;
    public static int iv_icon = 0x7f09029b;
    public static int iv_verify_result = 0x7f09029f;
    public static int layout_add_friend_input = 0x7f0902be;
    public static int layout_add_friend_title = 0x7f0902bf;
    public static int layout_input = 0x7f0902c1;
    public static int layout_title = 0x7f0902c4;
    public static int line_bottom = 0x7f0902d4;
    public static int ll_info = 0x7f0902e5;
    public static int lly_content = 0x7f0902ec;
    public static int lly_friend = 0x7f0902ed;
    public static int lly_operate = 0x7f0902ee;
    public static int lly_verify = 0x7f0902ef;
    public static int lly_verify_result = 0x7f0902f0;
    public static int onlineView = 0x7f0903b0;
    public static int rb_selector = 0x7f090415;
    public static int recentForwardLayout = 0x7f090417;
    public static int recyclerView = 0x7f090420;
    public static int rly_comment = 0x7f090436;
    public static int rly_introduce = 0x7f090438;
    public static int root_view = 0x7f09043c;
    public static int rvList = 0x7f090443;
    public static int rvSearch = 0x7f090445;
    public static int rvSelected = 0x7f090446;
    public static int rv_selected = 0x7f090449;
    public static int sc_black_list = 0x7f09044d;
    public static int searchEt = 0x7f090456;
    public static int searchLayout = 0x7f090457;
    public static int searchRv = 0x7f090458;
    public static int search_empty = 0x7f09045f;
    public static int selectedLayout = 0x7f090469;
    public static int tabLayout = 0x7f0904b4;
    public static int title = 0x7f0904dc;
    public static int titleDivide = 0x7f0904df;
    public static int tvName = 0x7f090523;
    public static int tvNickName = 0x7f090525;
    public static int tvTip = 0x7f09054d;
    public static int tv_Tips = 0x7f09055a;
    public static int tv_accept = 0x7f09055b;
    public static int tv_account = 0x7f09055c;
    public static int tv_action = 0x7f09055e;
    public static int tv_add_friend_more = 0x7f09055f;
    public static int tv_add_friend_title = 0x7f090560;
    public static int tv_birthday = 0x7f090562;
    public static int tv_chat = 0x7f090564;
    public static int tv_comment = 0x7f090566;
    public static int tv_comment_name = 0x7f090567;
    public static int tv_count = 0x7f09056a;
    public static int tv_delete = 0x7f09056b;
    public static int tv_dialog_content = 0x7f09056e;
    public static int tv_dialog_positive = 0x7f090570;
    public static int tv_dialog_title = 0x7f090571;
    public static int tv_email = 0x7f090573;
    public static int tv_email_title = 0x7f090575;
    public static int tv_empty = 0x7f090576;
    public static int tv_introduce = 0x7f09057a;
    public static int tv_introduce_content = 0x7f09057b;
    public static int tv_more = 0x7f09057f;
    public static int tv_name = 0x7f090580;
    public static int tv_negative = 0x7f090581;
    public static int tv_no_result = 0x7f090584;
    public static int tv_number = 0x7f090586;
    public static int tv_phone = 0x7f090588;
    public static int tv_platform = 0x7f090589;
    public static int tv_positive = 0x7f09058a;
    public static int tv_reject = 0x7f09058d;
    public static int tv_relieve = 0x7f09058e;
    public static int tv_signature = 0x7f090594;
    public static int tv_signature_title = 0x7f090595;
    public static int tv_time = 0x7f090598;
    public static int tv_title = 0x7f09059e;
    public static int tv_verify_result = 0x7f0905a1;
    public static int tv_version = 0x7f0905a2;
    public static int unread_tv = 0x7f0905ac;
    public static int viewPager = 0x7f0905c9;
    public static int visible = 0x7f0905d2;

    private id() {}
  }

  public static final class layout {
    public static int add_friend_activity = 0x7f0c003e;
    public static int ai_contact_selector_activity = 0x7f0c003f;
    public static int ai_friend_selector_layout = 0x7f0c0040;
    public static int ai_user_selector_layout = 0x7f0c0041;
    public static int ai_user_selector_view_holder = 0x7f0c0042;
    public static int base_friend_verify_list_layout = 0x7f0c0046;
    public static int base_list_activity_layout = 0x7f0c0047;
    public static int base_team_verify_list_layout = 0x7f0c0048;
    public static int black_list_view_holder = 0x7f0c0049;
    public static int comment_activity_layout = 0x7f0c0081;
    public static int contact_activity = 0x7f0c008a;
    public static int contact_ai_selected_selector_view_holder = 0x7f0c008b;
    public static int contact_ai_user_view_holder = 0x7f0c008c;
    public static int contact_alert_dialog_layout = 0x7f0c008d;
    public static int contact_fragment = 0x7f0c008e;
    public static int contact_list_item_container_layout = 0x7f0c008f;
    public static int contact_list_view = 0x7f0c0090;
    public static int contact_selected_list_dialog_view = 0x7f0c0091;
    public static int contact_selector_activity_layout = 0x7f0c0092;
    public static int contact_team_profile_activity = 0x7f0c0093;
    public static int contact_view_layout = 0x7f0c0094;
    public static int dialog_last_login_info = 0x7f0c00b7;
    public static int entrance_contact_view_holder = 0x7f0c00bd;
    public static int forward_contact_selector_layout = 0x7f0c00be;
    public static int forward_conversation_selector_layout = 0x7f0c00bf;
    public static int forward_conversation_selector_view_holder = 0x7f0c00c0;
    public static int forward_friend_selector_layout = 0x7f0c00c1;
    public static int forward_friend_selector_view_holder = 0x7f0c00c2;
    public static int forward_recent_selector_view_holder = 0x7f0c00c3;
    public static int forward_selected_selector_view_holder = 0x7f0c00c4;
    public static int forward_team_selector_layout = 0x7f0c00c5;
    public static int forward_team_selector_view_holder = 0x7f0c00c6;
    public static int friend_contact_view_holder = 0x7f0c00d1;
    public static int friend_selected_view_holder = 0x7f0c00d2;
    public static int fun_add_friend_activity = 0x7f0c00d3;
    public static int fun_ai_friend_selector_layout = 0x7f0c00d4;
    public static int fun_ai_selected_selector_view_holder = 0x7f0c00d5;
    public static int fun_ai_user_selector_layout = 0x7f0c00d6;
    public static int fun_ai_user_selector_view_holder = 0x7f0c00d7;
    public static int fun_black_list_view_holder = 0x7f0c00d8;
    public static int fun_comment_activity_layout = 0x7f0c0104;
    public static int fun_contact_activity = 0x7f0c0105;
    public static int fun_contact_ai_selector_activity = 0x7f0c0106;
    public static int fun_contact_bottom_confirm_dialog = 0x7f0c0107;
    public static int fun_contact_fragment = 0x7f0c0108;
    public static int fun_contact_selected_list_dialog_view = 0x7f0c0109;
    public static int fun_contact_selector_activity = 0x7f0c010a;
    public static int fun_contact_selector_activity_layout = 0x7f0c010b;
    public static int fun_contact_team_profile_activity = 0x7f0c010c;
    public static int fun_contact_top_search_view = 0x7f0c010d;
    public static int fun_entrance_contact_view_holder = 0x7f0c0114;
    public static int fun_forward_contact_selector_layout = 0x7f0c0115;
    public static int fun_forward_conversation_selector_layout = 0x7f0c0116;
    public static int fun_forward_conversation_selector_view_holder = 0x7f0c0117;
    public static int fun_forward_friend_selector_layout = 0x7f0c0118;
    public static int fun_forward_friend_selector_view_holder = 0x7f0c0119;
    public static int fun_forward_recent_selector_view_holder = 0x7f0c011a;
    public static int fun_forward_selected_selector_view_holder = 0x7f0c011b;
    public static int fun_forward_team_selector_layout = 0x7f0c011c;
    public static int fun_forward_team_selector_view_holder = 0x7f0c011d;
    public static int fun_friend_contact_view_holder = 0x7f0c011e;
    public static int fun_friend_selected_view_holder = 0x7f0c011f;
    public static int fun_search_activity = 0x7f0c0120;
    public static int fun_search_title_view_holder = 0x7f0c0121;
    public static int fun_search_user_view_holder = 0x7f0c0122;
    public static int fun_selected_list_dialog_selector_view_holder = 0x7f0c0123;
    public static int fun_team_list_view_holder = 0x7f0c0126;
    public static int fun_team_search_activity = 0x7f0c012c;
    public static int fun_user_info_activity_layout = 0x7f0c0133;
    public static int fun_verify_list_view_holder = 0x7f0c0134;
    public static int global_search_activity = 0x7f0c0135;
    public static int item_last_login_info = 0x7f0c013b;
    public static int search_title_item_layout = 0x7f0c0199;
    public static int search_user_item_layout = 0x7f0c019a;
    public static int selected_list_dialog_selector_view_holder = 0x7f0c019e;
    public static int team_list_view_holder = 0x7f0c01a4;
    public static int team_search_activity = 0x7f0c01aa;
    public static int user_info_activity_layout = 0x7f0c01b3;
    public static int user_info_layout = 0x7f0c01b4;
    public static int verify_list_activity_layout = 0x7f0c01b5;
    public static int verify_list_view_holder = 0x7f0c01b6;

    private layout() {}
  }

  public static final class mipmap {
    public static int fun_ic_contact_ai_user = 0x7f0e0009;
    public static int fun_ic_contact_black_list = 0x7f0e000a;
    public static int fun_ic_contact_my_computer = 0x7f0e000b;
    public static int fun_ic_contact_my_group = 0x7f0e000c;
    public static int fun_ic_contact_verfiy_msg = 0x7f0e000d;
    public static int ic_agree_status = 0x7f0e000e;
    public static int ic_back = 0x7f0e000f;
    public static int ic_contact_ai_user = 0x7f0e0011;
    public static int ic_contact_black_list = 0x7f0e0012;
    public static int ic_contact_my_computer = 0x7f0e0013;
    public static int ic_contact_my_group = 0x7f0e0014;
    public static int ic_contact_verfiy_msg = 0x7f0e0018;
    public static int ic_reject_status = 0x7f0e0028;
    public static int ic_search = 0x7f0e0029;
    public static int ic_title_bar_more = 0x7f0e002b;

    private mipmap() {}
  }

  public static final class string {
    public static int accept_your_friend_apply = 0x7f11001b;
    public static int add_black_error = 0x7f11001d;
    public static int add_black_list = 0x7f11001e;
    public static int add_friend = 0x7f11001f;
    public static int add_friend_operate_fail = 0x7f110020;
    public static int add_friend_operate_success = 0x7f110021;
    public static int add_friend_search_empty_tips = 0x7f110022;
    public static int add_friend_search_error = 0x7f110023;
    public static int add_friend_search_hint = 0x7f110024;
    public static int add_friend_title = 0x7f110025;
    public static int agree_add_friend_fail = 0x7f110027;
    public static int agree_apply_join_team_fail = 0x7f110028;
    public static int agree_invite_team_fail = 0x7f110029;
    public static int ai_user_title = 0x7f11002b;
    public static int apply_to_join_group = 0x7f110030;
    public static int birthday = 0x7f110032;
    public static int black_list = 0x7f110033;
    public static int black_list_tips = 0x7f110034;
    public static int cancel = 0x7f110049;
    public static int chat = 0x7f11004f;
    public static int clear_all = 0x7f110155;
    public static int comment_name = 0x7f11015a;
    public static int contact_ai_user_empty_tips = 0x7f110162;
    public static int contact_ai_user_title = 0x7f110163;
    public static int contact_black_list_relieve = 0x7f110164;
    public static int contact_dialog_cancel = 0x7f110165;
    public static int contact_dialog_clear_friend_verify_content = 0x7f110166;
    public static int contact_dialog_clear_friend_verify_title = 0x7f110167;
    public static int contact_dialog_clear_team_verify_content = 0x7f110168;
    public static int contact_dialog_clear_team_verify_title = 0x7f110169;
    public static int contact_dialog_sure = 0x7f11016a;
    public static int contact_error_tips = 0x7f11016b;
    public static int contact_list_black_list = 0x7f11016c;
    public static int contact_list_my_computer = 0x7f11016d;
    public static int contact_list_my_conversation_group = 0x7f11016e;
    public static int contact_list_my_group = 0x7f11016f;
    public static int contact_list_verify_msg = 0x7f110170;
    public static int contact_member_already_exit_error_tip = 0x7f110171;
    public static int contact_member_dissolved_error_tip = 0x7f110172;
    public static int contact_member_join_expired_error_tip = 0x7f110173;
    public static int contact_member_join_limit_error_tip = 0x7f110174;
    public static int contact_member_limit_error_tip = 0x7f110175;
    public static int contact_member_no_permission_error_tip = 0x7f110176;
    public static int contact_network_error_tip = 0x7f110177;
    public static int contact_operate_error_tip = 0x7f110178;
    public static int contact_selector_max_count = 0x7f110179;
    public static int contact_selector_multi_select = 0x7f11017a;
    public static int contact_selector_over_count = 0x7f11017b;
    public static int contact_selector_session_max_count = 0x7f11017c;
    public static int contact_team_be_removed_content = 0x7f11017d;
    public static int contact_team_be_removed_title = 0x7f11017e;
    public static int contact_team_verify_done_error_tip = 0x7f11017f;
    public static int contact_title = 0x7f110180;
    public static int contact_user_info_account = 0x7f110181;
    public static int contact_user_info_nickname = 0x7f110182;
    public static int contact_verify_agree = 0x7f110183;
    public static int contact_verify_agreed = 0x7f110184;
    public static int contact_verify_expired = 0x7f110185;
    public static int contact_verify_reject = 0x7f110186;
    public static int contact_verify_rejected = 0x7f110187;
    public static int delete_contact_account = 0x7f1101ae;
    public static int delete_friend = 0x7f1101af;
    public static int direct_add_your_friend_apply = 0x7f1101b6;
    public static int disagree_add_friend_fail = 0x7f1101b7;
    public static int disagree_apply_join_team_fail = 0x7f1101b8;
    public static int disagree_invite_team_fail = 0x7f1101b9;
    public static int email = 0x7f1101ba;
    public static int friend_apply = 0x7f1101c4;
    public static int friend_verify_title = 0x7f1101c5;
    public static int fun_contact_search = 0x7f1101cd;
    public static int fun_contact_search_hint_text = 0x7f1101ce;
    public static int fun_selector_close = 0x7f1101d0;
    public static int global_search_empty = 0x7f1101d1;
    public static int global_search_friend_title = 0x7f1101d2;
    public static int global_search_group_title = 0x7f1101d3;
    public static int global_search_hint = 0x7f1101d4;
    public static int global_search_no_result = 0x7f1101d5;
    public static int global_search_team_title = 0x7f1101d6;
    public static int global_search_title = 0x7f1101d7;
    public static int invited_to_join_group = 0x7f1101e6;
    public static int join_team_search_empty_tips = 0x7f1101e9;
    public static int join_team_search_hint = 0x7f1101ea;
    public static int join_team_title = 0x7f1101eb;
    public static int last_login_info_empty = 0x7f1101ec;
    public static int last_login_info_title = 0x7f1101ed;
    public static int my_friend = 0x7f110276;
    public static int my_team = 0x7f110277;
    public static int notify_message = 0x7f11028c;
    public static int personal_signature = 0x7f110298;
    public static int phone = 0x7f110299;
    public static int recent_conversation = 0x7f11029d;
    public static int recent_forward = 0x7f11029e;
    public static int reject_your_friend_apply = 0x7f1102a0;
    public static int remove_black_fail = 0x7f1102a1;
    public static int save = 0x7f1102a4;
    public static int select = 0x7f1102a9;
    public static int select_empty_tips = 0x7f1102aa;
    public static int selected = 0x7f1102ab;
    public static int selector_conversation_empty = 0x7f1102ac;
    public static int selector_finish = 0x7f1102ad;
    public static int selector_finish_without_number = 0x7f1102ae;
    public static int selector_friend_empty = 0x7f1102af;
    public static int selector_sure = 0x7f1102b0;
    public static int selector_sure_without_num = 0x7f1102b1;
    public static int selector_team_empty = 0x7f1102b2;
    public static int team_apply_join_error_tip = 0x7f1102fb;
    public static int team_apply_join_tip = 0x7f1102fc;
    public static int team_info_id_text = 0x7f11030a;
    public static int team_info_introduce_text = 0x7f11030b;
    public static int team_info_owner_text = 0x7f11030c;
    public static int team_info_title = 0x7f11030d;
    public static int team_verify_apply_text = 0x7f11033a;
    public static int team_verify_invitation_text = 0x7f11033b;
    public static int team_verify_reject_invitation_text = 0x7f11033c;
    public static int team_verify_reject_text = 0x7f11033d;
    public static int team_verify_title = 0x7f11033e;
    public static int verify_agree_message_text = 0x7f11039a;
    public static int verify_duplicate_fail = 0x7f11039b;
    public static int verify_empty_text = 0x7f11039c;
    public static int verify_max_count_text = 0x7f11039d;
    public static int verify_msg = 0x7f11039e;

    private string() {}
  }

  public static final class style {
    public static int FunContactBottomDialogTheme = 0x7f12012b;
    public static int FunSelectorRadioBtn = 0x7f12012c;
    public static int SelectorRadioBtn = 0x7f120167;

    private style() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a ContactListView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #ContactListView_avatarCornerRadius com.netease.yunxin.kit.contactkit.ui:avatarCornerRadius}</code></td><td></td></tr>
     * <tr><td><code>{@link #ContactListView_divideLineColor com.netease.yunxin.kit.contactkit.ui:divideLineColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #ContactListView_indexTextColor com.netease.yunxin.kit.contactkit.ui:indexTextColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #ContactListView_indexTextSize com.netease.yunxin.kit.contactkit.ui:indexTextSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #ContactListView_nameTextColor com.netease.yunxin.kit.contactkit.ui:nameTextColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #ContactListView_nameTextSize com.netease.yunxin.kit.contactkit.ui:nameTextSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #ContactListView_showIndexBar com.netease.yunxin.kit.contactkit.ui:showIndexBar}</code></td><td></td></tr>
     * <tr><td><code>{@link #ContactListView_showSelector com.netease.yunxin.kit.contactkit.ui:showSelector}</code></td><td></td></tr>
     * </table>
     * @see #ContactListView_avatarCornerRadius
     * @see #ContactListView_divideLineColor
     * @see #ContactListView_indexTextColor
     * @see #ContactListView_indexTextSize
     * @see #ContactListView_nameTextColor
     * @see #ContactListView_nameTextSize
     * @see #ContactListView_showIndexBar
     * @see #ContactListView_showSelector
     */
    public static int[] ContactListView = {
      0x7f040047, 0x7f040186, 0x7f04024c, 0x7f04024e,
      0x7f040374, 0x7f040375, 0x7f0403f6, 0x7f0403f9
    };
    public static int ContactListView_avatarCornerRadius = 0;
    public static int ContactListView_divideLineColor = 1;
    public static int ContactListView_indexTextColor = 2;
    public static int ContactListView_indexTextSize = 3;
    public static int ContactListView_nameTextColor = 4;
    public static int ContactListView_nameTextSize = 5;
    public static int ContactListView_showIndexBar = 6;
    public static int ContactListView_showSelector = 7;
    /**
     * Attributes that can be used with a IndexBar.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #IndexBar_indexBarPressBackground com.netease.yunxin.kit.contactkit.ui:indexBarPressBackground}</code></td><td></td></tr>
     * <tr><td><code>{@link #IndexBar_indexBarTextColor com.netease.yunxin.kit.contactkit.ui:indexBarTextColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #IndexBar_indexBarTextColorPress com.netease.yunxin.kit.contactkit.ui:indexBarTextColorPress}</code></td><td></td></tr>
     * <tr><td><code>{@link #IndexBar_indexBarTextSize com.netease.yunxin.kit.contactkit.ui:indexBarTextSize}</code></td><td></td></tr>
     * </table>
     * @see #IndexBar_indexBarPressBackground
     * @see #IndexBar_indexBarTextColor
     * @see #IndexBar_indexBarTextColorPress
     * @see #IndexBar_indexBarTextSize
     */
    public static int[] IndexBar = {
      0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a
    };
    public static int IndexBar_indexBarPressBackground = 0;
    public static int IndexBar_indexBarTextColor = 1;
    public static int IndexBar_indexBarTextColorPress = 2;
    public static int IndexBar_indexBarTextSize = 3;
    /**
     * Attributes that can be used with a TitleBarView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #TitleBarView_head_img_src com.netease.yunxin.kit.contactkit.ui:head_img_src}</code></td><td></td></tr>
     * <tr><td><code>{@link #TitleBarView_head_img_visible com.netease.yunxin.kit.contactkit.ui:head_img_visible}</code></td><td></td></tr>
     * <tr><td><code>{@link #TitleBarView_head_title com.netease.yunxin.kit.contactkit.ui:head_title}</code></td><td></td></tr>
     * <tr><td><code>{@link #TitleBarView_head_title_color com.netease.yunxin.kit.contactkit.ui:head_title_color}</code></td><td></td></tr>
     * <tr><td><code>{@link #TitleBarView_right_img_second_src com.netease.yunxin.kit.contactkit.ui:right_img_second_src}</code></td><td></td></tr>
     * <tr><td><code>{@link #TitleBarView_right_img_src com.netease.yunxin.kit.contactkit.ui:right_img_src}</code></td><td></td></tr>
     * </table>
     * @see #TitleBarView_head_img_src
     * @see #TitleBarView_head_img_visible
     * @see #TitleBarView_head_title
     * @see #TitleBarView_head_title_color
     * @see #TitleBarView_right_img_second_src
     * @see #TitleBarView_right_img_src
     */
    public static int[] TitleBarView = {
      0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f,
      0x7f0403cf, 0x7f0403d0
    };
    public static int TitleBarView_head_img_src = 0;
    public static int TitleBarView_head_img_visible = 1;
    public static int TitleBarView_head_title = 2;
    public static int TitleBarView_head_title_color = 3;
    public static int TitleBarView_right_img_second_src = 4;
    public static int TitleBarView_right_img_src = 5;

    private styleable() {}
  }
}
