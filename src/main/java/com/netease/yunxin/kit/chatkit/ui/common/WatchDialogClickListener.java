/*
 * Click listener bound to one WatchTextMessageDialog, where kind decides whether a click is
 * handled as a root, text or container click.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.view.View;

public final class WatchDialogClickListener implements View.OnClickListener {

  public final int kind;

  public final WatchTextMessageDialog dialog;

  public WatchDialogClickListener(WatchTextMessageDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    WatchTextMessageDialog watchTextMessageDialog = this.dialog;
    // 0 means root and 1 means text. Every other value, negatives included, falls through to the
    // container handler.
    switch (kind) {
      case 0:
        WatchTextMessageDialog.onRootClick(watchTextMessageDialog, view);
        return;
      case 1:
        WatchTextMessageDialog.onTextClick(watchTextMessageDialog, view);
        return;
      default:
        WatchTextMessageDialog.onContainerClick(watchTextMessageDialog, view);
    }
  }
}
