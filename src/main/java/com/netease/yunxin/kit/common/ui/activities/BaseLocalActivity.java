/*
 * Lets an activity paint its status bar from a colour resource, on top of the loading overlay it
 * inherits.
 */
package com.netease.yunxin.kit.common.ui.activities;

import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** An activity that can colour the status bar. */
public class BaseLocalActivity extends BaseActivity {

  public void changeStatusBarColor(@ColorRes int color) {
    Window window = getWindow();
    // The window draws the status bar colour only with translucency cleared and system bar
    // backgrounds enabled, so both flags are set before the colour.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, color));
  }
}
