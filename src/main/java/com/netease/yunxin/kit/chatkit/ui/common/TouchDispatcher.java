/*
 * Touch listener that sends each MotionEvent to one of four static handlers chosen by kind,
 * passing the stored target, the view and the event. It returns the handler's result, so Android
 * knows whether the event was consumed. The target must be of the type its kind expects, or the
 * cast fails.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.view.MotionEvent;
import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.normal.view.RecordView;
import com.netease.yunxin.kit.contactkit.ui.selector.forward.adapter.BaseForwardSelectorActivity;

public final class TouchDispatcher implements View.OnTouchListener {

  public final int kind;

  public final Object target;

  public TouchDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int kind = this.kind;
    Object target = this.target;
    // Kind 0 is the text-watch dialog, 1 the bottom input layout and 2 the record view. Any other
    // value goes to the forward selector activity.
    switch (kind) {
      case 0:
        boolean handled;
        WatchTextMessageDialog watchTextMessageDialog = (WatchTextMessageDialog) target;
        handled = WatchTextMessageDialog.onTextTouch(watchTextMessageDialog, view, event);
        return handled;
      case 1:
        handled = MessageBottomLayout.onInputTouch((MessageBottomLayout) target, view, event);
        return handled;
      case 2:
        handled = RecordView.onRecordTouch((RecordView) target, view, event);
        return handled;
      default:
        {
          BaseForwardSelectorActivity baseForwardSelectorActivity =
              (BaseForwardSelectorActivity) target;
          boolean result =
              BaseForwardSelectorActivity.onListTouch(baseForwardSelectorActivity, view, event);
          return result;
        }
    }
  }
}
