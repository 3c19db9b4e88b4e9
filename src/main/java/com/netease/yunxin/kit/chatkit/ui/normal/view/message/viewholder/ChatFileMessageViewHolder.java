/*
 * Shows a file message in the normal style. The base holder's container gets the file layout
 * inflated into it once. Each bind fills the name and a human-readable size from the message's
 * file attachment.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder;

import android.text.format.Formatter;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageFileViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

/** Bubble for file messages in the normal style: the file's type icon, name and size. */
public class ChatFileMessageViewHolder extends ChatBaseMessageViewHolder {

  protected NormalChatMessageFileViewHolderBinding fileBinding;

  public ChatFileMessageViewHolder(
      @NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
    super(baseViewBinding, viewType);
  }

  @Override
  public void addViewToMessageContainer() {
    // Inflated into the base container and attached at once; bindData relies on this binding.
    fileBinding =
        NormalChatMessageFileViewHolderBinding.inflate(
            LayoutInflater.from(parent.getContext()), getMessageContainer(), true);
  }

  @Override
  public void bindData(ChatMessageBean message, ChatMessageBean lastMessage) {
    super.bindData(message, lastMessage);
    // The base bind has already run, so an empty message leaves the name and size as they were.
    if (message == null || message.getMessageData() == null) {
      return;
    }
    // The attachment is read as a file attachment, which carries the name and byte size.
    V2NIMMessageFileAttachment attachment =
        (V2NIMMessageFileAttachment) message.getMessageData().getMessage().getAttachment();
    fileBinding.displayName.setText(attachment.getName());
    // Formatter turns the byte count into a short locale-aware string with units.
    fileBinding.displaySize.setText(
        Formatter.formatFileSize(parent.getContext(), attachment.getSize()));
  }
}
