package com.netease.yunxin.kit.chatkit.ui;

import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener;

/** The app's settings for the chat screens, handed to {@link ChatKitClient}. */
public class ChatUIConfig {
  /** Gets the message list's taps before the kit handles them; null for none. */
  public IMessageItemClickListener messageItemClickListener;
}
