/*
 * Single long-click listener class shared by four kinds of owner. The kind value picks which
 * static handler receives the stored target and the pressed view. That handler's result goes back
 * to Android as whether the long click was consumed. Kind and target are fixed at construction and
 * must match, because target is cast to the type its kind expects.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatTextMessageViewHolder;
import com.netease.yunxin.kit.contactkit.ui.userinfo.BaseUserInfoActivity;

public final class LongClickDispatcher implements View.OnLongClickListener {

  public final int kind;

  public final Object target;

  public LongClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onLongClick(View view) {
    int kind = this.kind;
    Object target = this.target;
    // Kind 0 is the text-watch dialog, 1 the fun-style text message holder and 2 the normal-style
    // one. Any other value, not only 3, goes to BaseUserInfoActivity.
    switch (kind) {
      case 0:
        boolean handled;
        WatchTextMessageDialog watchTextMessageDialog = (WatchTextMessageDialog) target;
        handled = WatchTextMessageDialog.onTextLongClick(watchTextMessageDialog, view);
        return handled;
      case 1:
        handled =
            ChatTextMessageViewHolder.onTextLongClick(
                (com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder
                        .ChatTextMessageViewHolder)
                    target,
                view);
        return handled;
      case 2:
        // Both view-holder packages define a class named ChatTextMessageViewHolder, so this case
        // needs fully qualified names to reach the normal-style one.
        handled =
            com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatTextMessageViewHolder
                .onTextLongClick(
                    (com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder
                            .ChatTextMessageViewHolder)
                        target,
                    view);
        return handled;
      default:
        {
          BaseUserInfoActivity baseUserInfoActivity = (BaseUserInfoActivity) target;
          boolean result = BaseUserInfoActivity.onInfoLongClick(baseUserInfoActivity, view);
          return result;
        }
    }
  }
}
