package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.common.LongClickDispatcher;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

/**
 * Bubble for text messages in the normal style, and the word for a voice message; a long press
 * selects the whole text.
 */
public class ChatTextMessageViewHolder extends ChatBaseMessageViewHolder {

  protected NormalChatMessageTextViewHolderBinding textBinding;

  public ChatTextMessageViewHolder(
      @NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
    super(baseViewBinding, viewType);
  }

  @Override
  public void addViewToMessageContainer() {
    textBinding =
        NormalChatMessageTextViewHolderBinding.inflate(
            LayoutInflater.from(parent.getContext()), getMessageContainer(), true);
    textBinding.messageText.setOnLongClickListener(new LongClickDispatcher(2, this));
  }

  @Override
  public void bindData(ChatMessageBean message, ChatMessageBean lastMessage) {
    super.bindData(message, lastMessage);
    if (message != null && message.getMessageData() != null) {
      V2NIMMessage shown = message.getMessageData().getMessage();
      MessageHelper.identifyExpression(
          parent.getContext(),
          textBinding.messageText,
          shown.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_AUDIO
              ? parent.getContext().getString(R.string.msg_type_audio)
              : shown.getText(),
          shown);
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
        view,
        holder.position,
        holder.currentMessage,
        holder.textBinding.messageText.getText().toString(),
        true);
  }
}
