package com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.ui.common.LongClickDispatcher;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/** Bubble for text messages in the fun style; a long press selects the whole text. */
public class ChatTextMessageViewHolder extends FunChatBaseMessageViewHolder {

  protected TextView messageText;

  public ChatTextMessageViewHolder(
      @NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
    super(baseViewBinding, viewType);
  }

  @Override
  public void addViewToMessageContainer() {
    messageText = new TextView(parent.getContext());
    getMessageContainer().addView(messageText);
    messageText.setOnLongClickListener(new LongClickDispatcher(1, this));
  }

  @Override
  public void bindData(ChatMessageBean message, ChatMessageBean lastMessage) {
    super.bindData(message, lastMessage);
    if (message != null && message.getMessageData() != null) {
      MessageHelper.identifyExpression(
          parent.getContext(),
          messageText,
          message.getMessageData().getMessage().getText(),
          message.getMessageData().getMessage());
    }
  }

  /**
   * A long press on the text: consumed in multi-select mode; else the whole text goes to the item
   * click listener as selected, which decides whether the press is consumed.
   */
  public static boolean onTextLongClick(ChatTextMessageViewHolder holder, View view) {
    if (holder.isMultiSelect) {
      return true;
    }
    if (holder.itemClickListener == null || holder.currentMessage == null) {
      return false;
    }
    return holder.itemClickListener.onTextSelected(
        view, holder.position, holder.currentMessage, holder.messageText.getText().toString(), true);
  }
}
