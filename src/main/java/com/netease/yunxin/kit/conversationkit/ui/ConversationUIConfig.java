package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/** What an app customises in the conversation screens: here, what a row tap does. */
public class ConversationUIConfig {

  /** Handles a tap on a conversation row first; returning false lets the kit open the chat. */
  public interface ItemClickListener {
    boolean onClick(Context context, ConversationBean data, int position);
  }

  public ItemClickListener itemClickListener;
}
