package com.netease.yunxin.kit.contactkit.ui;

/**
 * The contact kit's routes: user profile, add friend, verify messages, my teams and the contact
 * selector. A route's String parameters become the screen's extras.
 */
public class ContactUIService {

  public static final String PATH_USER_INFO_PAGE = "imkit://user/info";
  public static final String PATH_ADD_FRIEND_PAGE = "imkit://friend/add";
  public static final String PATH_VERIFY_LIST_PAGE = "imkit://verify/list";
  public static final String PATH_MY_TEAM_PAGE = "imkit://team/my/list";
  public static final String PATH_CONTACT_SELECTOR_PAGE = "imkit://contact/selector";

  /** The chat screens that the contact screens open, and the parameters naming their target. */
  public static final String PATH_CHAT_P2P = "imkit://chat/p2p";
  public static final String PATH_CHAT_TEAM = "imkit://chat/team";
  public static final String KEY_CHAT_ACCOUNT = "chat_account_id";
  public static final String KEY_CHAT_TEAM = "chat_team_id";

  public static final String KEY_ACCOUNT = "accId";
}
