/*
 * Fills a profile page from the state kept by BaseUserInfoActivity (user, accountId and isFriend)
 * whenever the base calls showUser. The chat button doubles as "add friend": for a friend it
 * routes to the one-to-one chat, otherwise it calls the base's addFriend. showUser switches that
 * button's text and hides "delete friend" to match. Tapping the time row asks UserSearchRepository
 * for the last logins and shows them in a dialog, or shows the error message in a toast.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.ui.common.LongClickDispatcher;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.model.LastLoginInfoItem;
import com.netease.yunxin.kit.contactkit.ui.model.UserSearchRepository;
import com.netease.yunxin.kit.contactkit.ui.userinfo.BaseUserInfoActivity;
import com.netease.yunxin.kit.contactkit.ui.userinfo.LastLoginInfoDialogFragment;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Map;

/**
 * A user's profile: avatar, name and account (a long press copies it), the user's last logins
 * from the app's back end, and "add friend", or "chat" and "delete friend" for a friend.
 */
public class UserInfoActivity extends BaseUserInfoActivity {

  /**
   * Kept so that showUser can find its views after layout.
   */
  private View root;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    root = getLayoutInflater().inflate(R.layout.user_info_activity_layout, null);
    BackTitleBar title = root.findViewById(R.id.title);
    title.setOnBackIconClickListener(v -> finish());
    root.findViewById(R.id.tv_account).setOnLongClickListener(new LongClickDispatcher(3, this));
    root.findViewById(R.id.tv_time).setOnClickListener(v -> showLastLogins());
    root.findViewById(R.id.tv_delete).setOnClickListener(v -> deleteFriend());
    root.findViewById(R.id.tv_chat)
        .setOnClickListener(
            v -> {
              // isFriend is read at click time, so the action follows the latest showUser and not
              // the state at layout.
              if (isFriend) {
                XKitRouter.withKey(ContactUIService.PATH_CHAT_P2P)
                    .withParam(ContactUIService.KEY_CHAT_ACCOUNT, accountId)
                    .withContext(this)
                    .navigate();
              } else {
                addFriend();
              }
            });
    return root;
  }

  @Override
  protected void showUser() {
    // With no profile or an empty name, the account id stands in for the name and the avatar gets
    // no image. For example, a null user with accountId "u1" shows "u1" as the name.
    String name = user == null || TextUtils.isEmpty(user.getName()) ? accountId : user.getName();
    ((TextView) root.findViewById(R.id.tv_name)).setText(name);
    ((TextView) root.findViewById(R.id.tv_account))
        .setText(getString(R.string.contact_user_info_account, accountId));
    ((ContactAvatarView) root.findViewById(R.id.avatar_view))
        .setData(user == null ? null : user.getAvatar(), name, AvatarColor.avatarColor(accountId));
    ((TextView) root.findViewById(R.id.tv_chat))
        .setText(isFriend ? R.string.chat : R.string.add_friend);
    // Delete is offered only to friends.
    root.findViewById(R.id.tv_delete).setVisibility(isFriend ? View.VISIBLE : View.GONE);
  }

  private void showLastLogins() {
    UserSearchRepository.getInstance()
        .getLastLoginInfo(
            accountId,
            new FetchCallback<Map<String, LastLoginInfoItem>>() {
              @Override
              public void onSuccess(@Nullable Map<String, LastLoginInfoItem> data) {
                // data may be null; it is passed to the dialog unchanged.
                LastLoginInfoDialogFragment.newInstance(data)
                    .show(getSupportFragmentManager(), "last_login");
              }

              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                // errorMsg may be null and is shown as given.
                ToastX.showShortToast(errorMsg);
              }
            });
  }
}
