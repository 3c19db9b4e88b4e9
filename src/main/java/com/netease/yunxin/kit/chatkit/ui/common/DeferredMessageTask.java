/*
 * Runnable that holds one of two message-processing calls, chosen by kind, until something runs
 * it. All of its arguments are fixed when it is constructed.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel;

import java.io.Serializable;
import java.util.List;

public final class DeferredMessageTask implements Runnable {

  public final int kind;

  public final Object target;

  public final Serializable payload;

  public final boolean flag;

  public DeferredMessageTask(Object target, Serializable payload, boolean flag, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.flag = flag;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    boolean flag = this.flag;
    Serializable payload = this.payload;
    Object target = this.target;
    // Kind 0 uses target as a List and payload as a String for MessageHelper.processMessageList.
    // Every other kind uses target as a ChatBaseViewModel and payload as a V2NIMMessage. A target
    // or payload of the wrong type for its kind throws ClassCastException when the task runs.
    switch (kind) {
      case 0:
        {
          List list = (List) target;
          MessageHelper.processMessageList((String) payload, list, flag);
          return;
        }
      default:
        {
          ChatBaseViewModel chatBaseViewModel = (ChatBaseViewModel) target;
          ChatBaseViewModel.processMessage(chatBaseViewModel, (V2NIMMessage) payload, flag);
        }
    }
  }
}
