package com.netease.yunxin.kit.chatkit.ui.interfaces;

import android.view.View;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/**
 * Taps in the message list. A method returning true has handled the event, so the kit does not;
 * by default nothing is handled.
 */
public interface IMessageItemClickListener {
  default boolean onMessageClick(View view, int position, ChatMessageBean message) {
    return false;
  }

  default boolean onUserIconLongClick(View view, int position, ChatMessageBean message) {
    return false;
  }

  default boolean onSelfIconLongClick(View view, int position, ChatMessageBean message) {
    return false;
  }

  default boolean onReplyMessageClick(View view, int position, IMMessageInfo replyMessage) {
    return false;
  }

  /** Text of a bubble was selected (action true) or the selection was cleared. */
  default boolean onTextSelected(
      View view, int position, ChatMessageBean message, String text, boolean action) {
    return false;
  }
}
