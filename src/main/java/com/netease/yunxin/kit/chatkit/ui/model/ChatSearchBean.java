package com.netease.yunxin.kit.chatkit.ui.model;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;

/** A message found by the chat search, as a row of the results. */
public class ChatSearchBean extends BaseBean {
  private final V2NIMMessage message;

  public ChatSearchBean(V2NIMMessage message) {
    this.message = message;
  }

  public V2NIMMessage getMessage() {
    return message;
  }

  /** The sender, whose name and avatar the row shows. */
  public String getAccount() {
    return message == null ? null : message.getSenderId();
  }
}
