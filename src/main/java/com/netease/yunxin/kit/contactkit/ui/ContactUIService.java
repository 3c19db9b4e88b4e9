package com.netease.yunxin.kit.contactkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.yunxin.kit.contactkit.ui.normal.addfriend.AddFriendActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.selector.ContactSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.selector.forward.ForwardSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.team.TeamListActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.team.TeamSearchActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.userinfo.UserInfoActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.verify.VerifyListActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.Map;

/**
 * The contact kit's routes: user profile, add friend, verify messages, my teams, the contact
 * selector, joining a team and picking where a message is forwarded. A route's String and
 * String-list parameters become the screen's extras.
 */
public class ContactUIService {

  public static final String PATH_USER_INFO_PAGE = "imkit://user/info";
  public static final String PATH_ADD_FRIEND_PAGE = "imkit://friend/add";
  public static final String PATH_VERIFY_LIST_PAGE = "imkit://verify/list";
  public static final String PATH_MY_TEAM_PAGE = "imkit://team/my/list";
  public static final String PATH_CONTACT_SELECTOR_PAGE = "imkit://contact/selector";
  public static final String PATH_TEAM_SEARCH_PAGE = "imkit://team/search";
  public static final String PATH_FORWARD_SELECTOR_PAGE = "imkit://forward/selector";

  /** The chat screens that the contact screens open, and the parameters naming their target. */
  public static final String PATH_CHAT_P2P = "imkit://chat/p2p";
  public static final String PATH_CHAT_TEAM = "imkit://chat/team";
  public static final String KEY_CHAT_ACCOUNT = "chat_account_id";
  public static final String KEY_CHAT_TEAM = "chat_team_id";

  public static final String KEY_ACCOUNT = "accId";

  /** An Integer under this parameter opens the screen for a result with that request code. */
  public static final String KEY_REQUEST_CODE = "request_code";

  /** Registers the kit's routes, opened with the caller's context or else this one. */
  public void create(Context context) {
    register(context, PATH_USER_INFO_PAGE, UserInfoActivity.class);
    register(context, PATH_ADD_FRIEND_PAGE, AddFriendActivity.class);
    register(context, PATH_VERIFY_LIST_PAGE, VerifyListActivity.class);
    register(context, PATH_MY_TEAM_PAGE, TeamListActivity.class);
    register(context, PATH_CONTACT_SELECTOR_PAGE, ContactSelectorActivity.class);
    register(context, PATH_TEAM_SEARCH_PAGE, TeamSearchActivity.class);
    register(context, PATH_FORWARD_SELECTOR_PAGE, ForwardSelectorActivity.class);
  }

  private static void register(Context context, String path, Class<?> screen) {
    XKitRouter.registerRouter(
        path, (target, params, observer) -> start(context, target, params, screen));
  }

  @SuppressWarnings("unchecked")
  static boolean start(
      Context context, Object target, Map<String, Object> params, Class<?> screen) {
    Context from = target instanceof Context ? (Context) target : context;
    Intent intent = new Intent(from, screen);
    Object requestCode = null;
    if (params != null) {
      requestCode = params.get(KEY_REQUEST_CODE);
      for (Map.Entry<String, Object> param : params.entrySet()) {
        if (param.getValue() instanceof String) {
          intent.putExtra(param.getKey(), (String) param.getValue());
        } else if (param.getValue() instanceof ArrayList) {
          intent.putStringArrayListExtra(param.getKey(), (ArrayList<String>) param.getValue());
        }
      }
    }
    if (from instanceof Activity && requestCode instanceof Integer) {
      ((Activity) from).startActivityForResult(intent, (Integer) requestCode);
      return true;
    }
    if (!(from instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    from.startActivity(intent);
    return true;
  }
}
