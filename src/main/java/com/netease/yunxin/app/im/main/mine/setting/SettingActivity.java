/*
 * Binds each settings switch directly to ChatConfigManager, so a toggle writes the new value at
 * once with no save step. It also starts the skin and server screens. Logout calls the SDK's
 * logout, and on success or failure alike it clears the stored session keys and restarts at the
 * welcome screen in a fresh task.
 */
package com.netease.yunxin.app.im.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.databinding.ActivityMineSettingBinding;
import com.netease.yunxin.app.im.welcome.ServerActivity;
import com.netease.yunxin.app.im.welcome.WelcomeActivity;
import com.netease.yunxin.kit.chatkit.ui.custom.ChatConfigManager;
import com.netease.yunxin.kit.common.ui.activities.BaseLocalActivity;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;

/**
 * Settings, opened from the mine tab: the chat kit's earpiece and read-receipt switches, the skin
 * and server screens, and logout. The rows that nothing in the app leads anywhere stay hidden
 * (README).
 */
public class SettingActivity extends BaseLocalActivity {

  private ActivityMineSettingBinding viewBinding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = ActivityMineSettingBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    viewBinding.settingTitleBar.setTitle(R.string.mine_setting);
    viewBinding.settingTitleBar.setOnBackIconClickListener(v -> onBackPressed());

    // Each switch is set from the current value before its listener is attached, so this initial
    // setChecked does not write the value back.
    viewBinding.playModeSc.setChecked(ChatConfigManager.getHandsetMode());
    viewBinding.playModeSc.setOnCheckedChangeListener(
        (v, checked) -> ChatConfigManager.setHandsetMode(checked));
    // The read-status switch assigns the static field directly instead of going through a setter.
    viewBinding.messageReadSc.setChecked(ChatConfigManager.showReadStatus);
    viewBinding.messageReadSc.setOnCheckedChangeListener(
        (v, checked) -> ChatConfigManager.showReadStatus = checked);
    viewBinding.skinFl.setOnClickListener(
        v -> startActivity(new Intent(this, SkinActivity.class)));
    viewBinding.serverConfigLayout.setOnClickListener(
        v -> startActivity(new Intent(this, ServerActivity.class)));
    viewBinding.tvLogout.setOnClickListener(v -> logout());
  }

  private void logout() {
    // Both outcomes lead to the same local cleanup, so the user leaves this screen even if the
    // server logout fails.
    NIMClient.getService(V2NIMLoginService.class)
        .logout(unused -> showWelcome(), error -> showWelcome());
  }

  private void showWelcome() {
    DataUtils.getConfigShared(this)
        .edit()
        .remove("rest_token")
        .remove("account")
        .remove("token")
        .apply();
    Intent intent = new Intent(this, WelcomeActivity.class);
    // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back cannot return to
    // the logged-in screens.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }
}
