/*
 * Registers four router paths for the conversation-group screens and carries out their navigation.
 * Three of the static navigate methods open an activity through start, which copies String
 * parameters into the intent extras. navigateDefaultRoute instead fetches the conversation groups
 * and shows a GroupSelectorDialog for one conversation. Each uses the caller's target when it is a
 * Context, else the context it was given, and startIntent adds the new-task flag whenever that
 * context is not an Activity.
 */
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;
import android.content.Intent;

import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.conversationkit.ui.normal.dialog.GroupSelectorDialog;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationGroupConversationsActivity;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationGroupCreateNameActivity;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationGroupListActivity;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import com.netease.yunxin.kit.corekit.model.ResultObserver;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.List;
import java.util.Map;

/**
 * The conversation kit's routes: the group list, one group's conversations, naming a new group,
 * and moving a conversation into a group. A route's parameters become the screen's extras.
 */
public class ConversationUIService {

  public static final String PATH_CONVERSATION_GROUP_LIST = "imkit://conversation/group/list";
  public static final String PATH_CONVERSATION_GROUP_CONVERSATIONS =
      "imkit://conversation/group/conversations";
  public static final String PATH_CONVERSATION_GROUP_CREATE = "imkit://conversation/group/create";
  public static final String PATH_CONVERSATION_GROUP_MOVE = "imkit://conversation/group/move";

  /**
   * Parameter key from which navigateDefaultRoute reads the conversation id.
   */
  public static final String KEY_CONVERSATION_ID = "conversation_id";

  /** Registers the kit's routes, opened with the caller's context or else this one. */
  public void create(Context context) {
    // Each navigator keeps this service, the context passed here and an int that differs for each
    // path.
    XKitRouter.registerRouter(
        PATH_CONVERSATION_GROUP_LIST, new ConversationRouteNavigator(this, context, 0));
    XKitRouter.registerRouter(
        PATH_CONVERSATION_GROUP_CONVERSATIONS, new ConversationRouteNavigator(this, context, 1));
    XKitRouter.registerRouter(
        PATH_CONVERSATION_GROUP_CREATE, new ConversationRouteNavigator(this, context, 2));
    XKitRouter.registerRouter(
        PATH_CONVERSATION_GROUP_MOVE, new ConversationRouteNavigator(this, context, 3));
  }

  static boolean navigateFirstRoute(
      ConversationUIService service, Context context, Object target, Map params,
      ResultObserver observer) {
    return start(context, target, params, ConversationGroupListActivity.class);
  }

  static boolean navigateSecondRoute(
      ConversationUIService service, Context context, Object target, Map params,
      ResultObserver observer) {
    return start(context, target, params, ConversationGroupConversationsActivity.class);
  }

  static boolean navigateThirdRoute(
      ConversationUIService service, Context context, Object target, Map params,
      ResultObserver observer) {
    return start(context, target, params, ConversationGroupCreateNameActivity.class);
  }

  /**
   * Shows the group picker for the conversation in the parameters; a group picked there is
   * reported to the observer, and "new group" opens the naming screen for that conversation.
   */
  static boolean navigateDefaultRoute(
      ConversationUIService service, Context context, Object target, Map params,
      ResultObserver observer) {
    Context from = target instanceof Context ? (Context) target : context;
    // A value under the key that is not a String throws ClassCastException; a missing map or id
    // returns false and shows nothing.
    String conversationId = params == null ? null : (String) params.get(KEY_CONVERSATION_ID);
    if (conversationId == null) {
      return false;
    }
    GroupSelectorDialog dialog = new GroupSelectorDialog(from, conversationId, null);
    dialog.setOnGroupSelectedListener(
        new GroupSelectorDialog.OnGroupSelectedListener() {
          @Override
          public void onGroupSelected(String groupId, String groupName) {
            if (observer != null) {
              // Only the picked group's id reaches the observer; its name is dropped.
              observer.onResult(new ResultInfo<>(groupId));
            }
          }

          @Override
          public void onCreateNewGroup() {
            Intent intent = new Intent(from, ConversationGroupCreateNameActivity.class);
            // The conversation id goes to the naming screen under this extra name, not under
            // KEY_CONVERSATION_ID.
            intent.putExtra("new_conversation_group_conversation_id", conversationId);
            startIntent(from, intent);
          }
        });
    // The dialog is shown only once the group fetch answers, and on error it opens with a null
    // group list. The method returns true at once, before either happens.
    ConversationGroupHelper.getInstance()
        .getConversationGroupList(
            new FetchCallback<List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup>>() {
              @Override
              public void onSuccess(
                  List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup> data) {
                dialog.updateGroupList(data);
                dialog.show();
              }

              @Override
              public void onError(int errorCode, String errorMsg) {
                dialog.updateGroupList(null);
                dialog.show();
              }
            });
    return true;
  }

  private static boolean start(Context context, Object target, Map params, Class<?> screen) {
    Context from = target instanceof Context ? (Context) target : context;
    Intent intent = new Intent(from, screen);
    if (params != null) {
      // Only String values become extras, each under its key cast to String, so other values are
      // skipped and a non-String key throws ClassCastException. For example, {conversation_id:
      // "c1", count: 3} yields the single extra conversation_id="c1".
      for (Object entry : params.entrySet()) {
        Map.Entry<?, ?> param = (Map.Entry<?, ?>) entry;
        if (param.getValue() instanceof String) {
          intent.putExtra((String) param.getKey(), (String) param.getValue());
        }
      }
    }
    startIntent(from, intent);
    return true;
  }

  private static void startIntent(Context from, Intent intent) {
    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
    // Activity, such as the application context.
    if (!(from instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    from.startActivity(intent);
  }
}
