package com.netease.yunxin.kit.chatkit.ui.model;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;

/** A row of the message list: the message and the view type of its bubble. */
public class ChatMessageBean extends BaseBean {
  private final IMMessageInfo messageData;

  public ChatMessageBean(@NonNull IMMessageInfo messageData) {
    this.messageData = messageData;
  }

  public IMMessageInfo getMessageData() {
    return messageData;
  }
}
