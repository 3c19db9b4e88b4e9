package com.netease.yunxin.kit.conversationkit.ui;

/** Conversation UI module resource class. */
public final class R {

  private R() {}

  /** Animation. */
  public static final class anim {

    public static int bottom_dialog_enter = 2130771983;

    public static int bottom_dialog_exit = 2130771984;

    private anim() {}
  }

  /** Color. */
  public static final class color {

    public static int color_333333 = 2131099709;

    public static int color_337eff = 2131099711;

    public static int color_50_000000 = 2131099716;

    public static int color_5a5a5a = 2131099724;

    public static int color_666666 = 2131099726;

    public static int color_999999 = 2131099731;

    public static int color_cccccc = 2131099753;

    public static int color_e9eff5 = 2131099778;

    public static int color_ededef = 2131099781;

    public static int color_f24957 = 2131099784;

    public static int color_fc596a = 2131099792;

    public static int color_fceeee = 2131099793;

    public static int color_fee3e6 = 2131099795;

    public static int color_white = 2131099804;

    public static int fun_conversation_add_pop_bg_color = 2131099886;

    public static int fun_conversation_add_pop_text_color = 2131099887;

    public static int fun_conversation_item_bg_color = 2131099888;

    public static int fun_conversation_item_divide_line_color = 2131099889;

    public static int fun_conversation_item_stick_bg_color = 2131099890;

    public static int fun_conversation_item_sub_title_text_color = 2131099891;

    public static int fun_conversation_item_time_text_color = 2131099892;

    public static int fun_conversation_item_title_text_color = 2131099893;

    public static int fun_conversation_page_bg_color = 2131099894;

    public static int fun_conversation_search_text_color = 2131099895;

    public static int fun_conversation_secondary_page_bg_color = 2131099896;

    public static int group_tab_normal_text_color = 2131099899;

    public static int group_tab_selected_bg_color = 2131099900;

    public static int group_tab_selected_text_color = 2131099901;

    public static int group_tab_text_color = 2131099902;

    private color() {}
  }

  /** Dimension. */
  public static final class dimen {

    public static int alert_dialog_width = 2131165266;

    public static int conversation_group_pick_sessions_divider_inset = 2131165293;

    public static int dimen_100_dp = 2131165349;

    public static int dimen_14_dp = 2131165363;

    public static int dimen_18_dp = 2131165370;

    public static int dimen_38_dp = 2131165389;

    public static int dimen_42_dp = 2131165393;

    public static int dimen_52_dp = 2131165402;

    public static int dimen_5_dp = 2131165407;

    public static int dimen_60_dp = 2131165408;

    public static int dimen_62_dp = 2131165410;

    public static int dimen_6_dp = 2131165412;

    public static int dimen_74_dp = 2131165414;

    public static int dimen_8_dp = 2131165421;

    public static int fun_add_pop_item_height = 2131165432;

    public static int fun_add_pop_item_margin_right_top = 2131165433;

    public static int fun_add_pop_item_padding = 2131165434;

    public static int fun_add_pop_item_width = 2131165435;

    public static int pop_item_height = 2131166093;

    public static int pop_margin_right = 2131166094;

    public static int pop_text_margin_left = 2131166095;

    public static int pop_text_margin_right_top = 2131166096;

    public static int text_size_12 = 2131166101;

    private dimen() {}
  }

  /** Drawable. */
  public static final class drawable {

    public static int bg_conversation_group_delete_chip = 2131230892;

    public static int bg_conversation_red_dot = 2131230893;

    public static int bg_search_et = 2131230916;

    public static int bottom_sheet_group_selector_bg = 2131230932;

    public static int conversation_common_view_holder_selector = 2131230968;

    public static int conversation_radio_button_not_selected = 2131230969;

    public static int conversation_radio_button_selected = 2131230970;

    public static int conversation_radio_button_selector = 2131230971;

    public static int conversation_view_holder_selector = 2131230972;

    public static int conversation_view_holder_stick_selector = 2131230973;

    public static int fun_conversation_view_holder_selector = 2131231021;

    public static int fun_conversation_view_holder_stick_selector = 2131231022;

    public static int fun_conversation_view_pop_bg = 2131231023;

    public static int fun_ic_conversation_add_friend = 2131231059;

    public static int fun_ic_conversation_create_team = 2131231060;

    public static int fun_ic_conversation_empty = 2131231061;

    public static int fun_ic_conversation_mute = 2131231062;

    public static int fun_ic_conversation_search = 2131231063;

    public static int group_tab_item_bg = 2131231091;

    public static int ic_check = 2131231142;

    public static int ic_close = 2131231146;

    public static int ic_conversation_add_friend = 2131231150;

    public static int ic_conversation_advanced_team = 2131231151;

    public static int ic_conversation_empty = 2131231152;

    public static int ic_conversation_group_add = 2131231153;

    public static int ic_conversation_group_folder = 2131231154;

    public static int ic_conversation_group_team = 2131231155;

    public static int ic_conversation_mute = 2131231156;

    public static int ic_conversation_radio_button_not_selected = 2131231157;

    public static int ic_conversation_radio_button_selected = 2131231158;

    public static int ic_create_group_add = 2131231159;

    public static int ic_dis_online_status = 2131231161;

    public static int ic_error = 2131231165;

    public static int ic_online_status = 2131231222;

    public static int selector_covnersation_radio_button = 2131231384;

    private drawable() {}
  }

  /** Id. */
  public static final class id {

    public static int addSessionContainer = 2131296343;

    public static int aitTv = 2131296363;

    public static int avatarContainer = 2131296395;

    public static int avatarLayout = 2131296396;

    public static int avatarView = 2131296397;

    public static int avatar_view = 2131296398;

    public static int bodyLayout = 2131296413;

    public static int bodyTopLayout = 2131296414;

    public static int bottomLayout = 2131296416;

    public static int btnDeleteGroup = 2131296423;

    public static int checkBox = 2131296519;

    public static int checkIcon = 2131296520;

    public static int clearIv = 2131296527;

    public static int closeBtn = 2131296543;

    public static int contentLayout = 2131296598;

    public static int conversationView = 2131296606;

    public static int conversation_ait_tv = 2131296607;

    public static int conversation_avatar_fl = 2131296608;

    public static int conversation_body_layout = 2131296609;

    public static int conversation_body_top_layout = 2131296610;

    public static int conversation_bottom_layout = 2131296611;

    public static int conversation_container = 2131296613;

    public static int conversation_empty_view = 2131296615;

    public static int conversation_line2 = 2131296616;

    public static int conversation_message_tv = 2131296617;

    public static int conversation_mute_iv = 2131296620;

    public static int conversation_name_tv = 2131296621;

    public static int conversation_network_error_tv = 2131296622;

    public static int conversation_rv = 2131296623;

    public static int conversation_selector_cb = 2131296624;

    public static int conversation_selector_title_bar = 2131296625;

    public static int conversation_selector_view = 2131296626;

    public static int conversation_subtitle_tv = 2131296627;

    public static int conversation_time = 2131296628;

    public static int conversation_time_fl = 2131296629;

    public static int conversation_title_bar = 2131296630;

    public static int conversation_top_layout = 2131296631;

    public static int conversation_unread_tv = 2131296632;

    public static int conversation_view = 2131296633;

    public static int createNewGroupLayout = 2131296638;

    public static int dividerLine = 2131296684;

    public static int editGroupName = 2131296708;

    public static int emptyContainer = 2131296722;

    public static int emptyLayout = 2131296724;

    public static int emptyView = 2131296727;

    public static int empty_tv = 2131296733;

    public static int errorTv = 2131296739;

    public static int fl_group_icon = 2131296783;

    public static int groupListView = 2131296807;

    public static int groupName = 2131296808;

    public static int groupTabContainer = 2131296810;

    public static int groupTabItem = 2131296811;

    public static int groupTabScrollView = 2131296812;

    public static int groupTabScrollView_line = 2131296813;

    public static int groupTabUnreadDot = 2131296814;

    public static int horizontalLine = 2131296828;

    public static int horizontalRecyclerView = 2131296829;

    public static int iv_arrow = 2131296914;

    public static int messageTv = 2131297083;

    public static int muteIv = 2131297127;

    public static int nameTv = 2131297132;

    public static int nameView = 2131297133;

    public static int onlineView = 2131297200;

    public static int recyclerView = 2131297312;

    public static int rootLayout = 2131297338;

    public static int rootView = 2131297339;

    public static int root_view = 2131297340;

    public static int searchEt = 2131297366;

    public static int searchLayout = 2131297367;

    public static int timeTv = 2131297499;

    public static int titleBar = 2131297501;

    public static int topLayout = 2131297518;

    public static int tvGroupName = 2131297555;

    public static int tvName = 2131297571;

    public static int tvRemove = 2131297586;

    public static int unreadTv = 2131297707;

    private id() {}
  }

  /** Layout. */
  public static final class layout {

    public static int bottom_sheet_group_selector = 2131492939;

    public static int conversation_activity = 2131493015;

    public static int conversation_fragment = 2131493016;

    public static int conversation_group_conversations_activity = 2131493017;

    public static int conversation_group_create_name_activity = 2131493018;

    public static int conversation_group_list_activity = 2131493019;

    public static int conversation_group_list_item = 2131493020;

    public static int conversation_group_pick_sessions_activity = 2131493021;

    public static int conversation_group_pick_sessions_item = 2131493022;

    public static int conversation_group_session_manager_activity = 2131493023;

    public static int conversation_group_session_manager_item = 2131493024;

    public static int conversation_header_layout = 2131493025;

    public static int conversation_select_activity = 2131493026;

    public static int conversation_top_item = 2131493027;

    public static int conversation_view_holder = 2131493028;

    public static int conversation_view_layout = 2131493029;

    public static int fun_conversation_activity = 2131493134;

    public static int fun_conversation_fragment = 2131493135;

    public static int fun_conversation_top_item = 2131493136;

    public static int fun_conversation_view_holder = 2131493137;

    public static int fun_conversation_view_layout = 2131493138;

    public static int group_tab_item = 2131493174;

    public static int item_group_selector = 2131493178;

    public static int p2p_view_holder_layout = 2131493265;

    public static int selector_view_holder_layout = 2131493279;

    public static int team_view_holder_layout = 2131493297;

    private layout() {}
  }

  /** String. */
  public static final class string {

    public static int add_friend = 2131820575;

    public static int cancel_stick_title = 2131820618;

    public static int cancel_title = 2131820619;

    public static int chat_you = 2131820883;

    public static int conversation_ait_tip = 2131820936;

    public static int conversation_empty_tip = 2131820937;

    public static int conversation_group_add_failed = 2131820938;

    public static int conversation_group_add_session = 2131820939;

    public static int conversation_group_add_success = 2131820940;

    public static int conversation_group_all = 2131820941;

    public static int conversation_group_create_new = 2131820942;

    public static int conversation_group_create_success = 2131820943;

    public static int conversation_group_delete_message = 2131820944;

    public static int conversation_group_delete_title = 2131820945;

    public static int conversation_group_edit = 2131820946;

    public static int conversation_group_folder_list_empty = 2131820947;

    public static int conversation_group_folder_title = 2131820948;

    public static int conversation_group_input_name_hint = 2131820949;

    public static int conversation_group_list_delete_btn = 2131820950;

    public static int conversation_group_move_to_group = 2131820951;

    public static int conversation_group_name_empty = 2131820952;

    public static int conversation_group_pick_sessions_title = 2131820953;

    public static int conversation_group_remove_confirm_message = 2131820954;

    public static int conversation_group_remove_confirm_title = 2131820955;

    public static int conversation_group_remove_from_group = 2131820956;

    public static int conversation_group_remove_session = 2131820957;

    public static int conversation_group_rename_success = 2131820959;

    public static int conversation_group_rename_title = 2131820960;

    public static int conversation_group_save = 2131820961;

    public static int conversation_group_session_empty = 2131820962;

    public static int conversation_group_session_manager_title = 2131820963;

    public static int conversation_network_error_tip = 2131820965;

    public static int conversation_search_hint = 2131820966;

    public static int conversation_search_no_result = 2131820967;

    public static int conversation_title = 2131820968;

    public static int create_advanced_team = 2131820969;

    public static int create_advanced_team_success = 2131820970;

    public static int create_group_team = 2131820971;

    public static int delete_title = 2131820976;

    public static int fun_conversation_search_text = 2131821007;

    public static int join_group_team = 2131821032;

    public static int msg_type_audio = 2131821096;

    public static int msg_type_clear_msg_tips = 2131821097;

    public static int msg_type_custom = 2131821098;

    public static int msg_type_file = 2131821099;

    public static int msg_type_image = 2131821100;

    public static int msg_type_location = 2131821101;

    public static int msg_type_no_tips = 2131821103;

    public static int msg_type_notification = 2131821105;

    public static int msg_type_revoke_tips = 2131821106;

    public static int msg_type_rtc_audio = 2131821107;

    public static int msg_type_rtc_video = 2131821108;

    public static int msg_type_sticker = 2131821109;

    public static int msg_type_tip = 2131821110;

    public static int msg_type_video = 2131821111;

    public static int recent_title = 2131821215;

    public static int stick_title = 2131821288;

    public static int sure_count_title = 2131821289;

    public static int sure_title = 2131821290;

    private string() {}
  }

  /** Style. */
  public static final class style {

    public static int BottomDialogAnimation = 2131886371;

    public static int ConversationSelectorCheckBox = 2131886376;

    public static int ConversationSelectorRadioBtn = 2131886377;

    public static int GroupSelectorBottomSheetStyleWrapper = 2131886383;

    public static int GroupSelectorBottomSheetTheme = 2131886384;

    private style() {}
  }
}
