/*
 * Fills the mine tab from the current login. The account id is shown at once. The user's profile
 * is then fetched asynchronously from the SDK's user service; if it arrives while the view still
 * exists, it supplies the name and avatar. With no login user, none of these are filled in, and
 * only the settings click handler is set.
 */
package com.netease.yunxin.app.im.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.yunxin.app.im.databinding.FragmentMineBinding;
import com.netease.yunxin.app.im.main.mine.setting.SettingActivity;
import com.netease.yunxin.kit.common.ui.fragments.BaseFragment;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;

import java.util.Collections;

/** The main screen's mine tab: the logged-in user's avatar, name and account; settings. */
public class MineFragment extends BaseFragment {

  private FragmentMineBinding viewBinding;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    viewBinding = FragmentMineBinding.inflate(inflater, container, false);
    viewBinding.settingLl.setOnClickListener(
        v -> startActivity(new Intent(requireContext(), SettingActivity.class)));
    String account = NIMClient.getService(V2NIMLoginService.class).getLoginUser();
    // With a null login user, the account, name and avatar views keep their layout values.
    if (account != null) {
      viewBinding.tvAccount.setText(account);
      NIMClient.getService(V2NIMUserService.class)
          .getUserList(
              Collections.singletonList(account),
              users -> {
                // The callback can arrive after onDestroyView, and an empty result leaves only the
                // account id showing.
                if (viewBinding != null && !users.isEmpty()) {
                  showUser(users.get(0));
                }
              },
              error -> {});
    }
    return viewBinding.getRoot();
  }

  private void showUser(V2NIMUser user) {
    // An empty or null name falls back to the account id; for example, name "" with account a1
    // shows a1 as both the name and the avatar text.
    String name = TextUtils.isEmpty(user.getName()) ? user.getAccountId() : user.getName();
    viewBinding.tvName.setText(name);
    viewBinding.cavIcon.setData(user.getAvatar(), name, AvatarColor.avatarColor(user.getAccountId()));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewBinding = null;
  }
}
