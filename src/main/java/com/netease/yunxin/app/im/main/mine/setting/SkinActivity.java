/*
 * Lets the user choose between two app skins. The radio group is first set to the stored skin. A
 * change then saves the new skin to AppSkinConfig, posts a MainActivity.SkinEvent through
 * EventCenter and closes the screen, so the screen can be changed only once per visit.
 */
package com.netease.yunxin.app.im.main.mine.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.yunxin.app.im.AppSkinConfig;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.databinding.ActivitySkinSettingBinding;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.common.ui.activities.BaseLocalActivity;
import com.netease.yunxin.kit.corekit.event.EventCenter;

public class SkinActivity extends BaseLocalActivity {

  private ActivitySkinSettingBinding viewBinding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    changeStatusBarColor(R.color.color_ededed);
    super.onCreate(savedInstanceState);
    viewBinding = ActivitySkinSettingBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    initView();
  }

  private void initView() {
    // This runs before the listener is attached, so checking the stored skin here does not save a
    // skin, post an event or close the screen.
    setRadioSelected(AppSkinConfig.getInstance().getAppSkinStyle());
    viewBinding.rgSkin.setOnCheckedChangeListener(
        (group, checkedId) -> {
          // An id that matches neither button leaves the stored skin as it is, but the event is
          // still posted and the screen still closes.
          if (checkedId == viewBinding.rbBaseSkin.getId()) {
            AppSkinConfig.getInstance().setAppSkinStyle(AppSkinConfig.AppSkin.baseSkin);
          } else if (checkedId == viewBinding.rbCommonSkin.getId()) {
            AppSkinConfig.getInstance().setAppSkinStyle(AppSkinConfig.AppSkin.commonSkin);
          }
          // The event is posted before finish, and the screen closes after any change instead of
          // waiting for a confirm.
          EventCenter.notifyEvent(new MainActivity.SkinEvent());
          finish();
        });
    viewBinding.settingTitleBar.setOnBackIconClickListener(v -> onBackPressed());
  }

  /**
   * A skin other than the two known values leaves both buttons unchecked.
   */
  private void setRadioSelected(AppSkinConfig.AppSkin skin) {
    if (skin == AppSkinConfig.AppSkin.baseSkin) {
      viewBinding.rbBaseSkin.setChecked(true);
    } else if (skin == AppSkinConfig.AppSkin.commonSkin) {
      viewBinding.rbCommonSkin.setChecked(true);
    }
  }
}
