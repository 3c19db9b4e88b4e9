/*
 * Gives the kits' activities one shared loading overlay: showLoading builds a non-cancelable
 * progress dialog on first use and reuses it afterwards, and dismissLoading hides it, doing
 * nothing if it was never built.
 */
package com.netease.yunxin.kit.common.ui.activities;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/** The kits' activities. */
public class BaseActivity extends AppCompatActivity {

  private Dialog loadingDialog;

  /** Shows a progress indicator over the screen until dismissLoading. */
  public void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = new Dialog(this);
      loadingDialog.setContentView(new ProgressBar(this));
      loadingDialog.setCancelable(false);
    }
    loadingDialog.show();
  }

  public void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }
}
