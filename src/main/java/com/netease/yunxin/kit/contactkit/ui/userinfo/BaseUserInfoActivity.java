package com.netease.yunxin.kit.contactkit.ui.userinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.contactkit.ui.R;

import java.util.Collections;

/**
 * A user's profile: who the account is and whether it is a friend, with the friend actions (send
 * a friend request, delete the friend). The screen passes the account as the extra "accId".
 */
public abstract class BaseUserInfoActivity extends BaseActivity {

  public static final String KEY_ACCOUNT = "accId";

  protected String accountId;
  @Nullable protected V2NIMUser user;
  protected boolean isFriend;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    accountId = getIntent().getStringExtra(KEY_ACCOUNT);
    setContentView(initViewAndGetRootView(savedInstanceState));
    loadUser();
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Shows user and isFriend once they are loaded. */
  protected abstract void showUser();

  /** The user's profile from the server, then whether the user is among my friends. */
  protected void loadUser() {
    NIMClient.getService(V2NIMUserService.class)
        .getUserListFromCloud(
            Collections.singletonList(accountId),
            users -> {
              user = users == null || users.isEmpty() ? null : users.get(0);
              NIMClient.getService(V2NIMFriendService.class)
                  .getFriendList(
                      friends -> {
                        isFriend = false;
                        for (V2NIMFriend friend : friends) {
                          isFriend |= friend.getAccountId().equals(accountId);
                        }
                        showUser();
                      },
                      error -> showUser());
            },
            error -> {
              user = null;
              showUser();
            });
  }

  /** Sends a friend request to the user; the user accepts it in the verify list. */
  protected void addFriend() {
    NIMClient.getService(V2NIMFriendService.class)
        .addFriend(
            accountId,
            new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_APPLY, ""),
            ok -> ToastX.showShortToast(R.string.add_friend_operate_success),
            error -> ToastX.showShortToast(R.string.add_friend_operate_fail));
  }

  protected void deleteFriend() {
    NIMClient.getService(V2NIMFriendService.class)
        .deleteFriend(
            accountId,
            ok -> {
              isFriend = false;
              showUser();
            },
            error -> ToastX.showShortToast(R.string.contact_operate_error_tip));
  }

  /** A long press on the account copies it. */
  public static boolean onInfoLongClick(BaseUserInfoActivity activity, View view) {
    ClipboardManager clipboard =
        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText(KEY_ACCOUNT, activity.accountId));
    return true;
  }
}
