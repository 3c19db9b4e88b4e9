package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageThumbnailViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

/**
 * A bubble that shows a picture: the thumbnail is sized by {@link #getBounds} for the file that
 * {@link #thumbFromSourceFile} names, with the corners of {@link #getCorners}.
 */
public abstract class ChatThumbBaseViewHolder extends ChatBaseMessageViewHolder {
  protected NormalChatMessageThumbnailViewHolderBinding binding;

  public ChatThumbBaseViewHolder(@NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
    super(baseViewBinding, viewType);
  }

  @Override
  public void addViewToMessageContainer() {
    binding =
        NormalChatMessageThumbnailViewHolderBinding.inflate(
            LayoutInflater.from(parent.getContext()), getMessageContainer(), true);
  }

  @Override
  public void bindData(ChatMessageBean message, ChatMessageBean lastMessage) {
    super.bindData(message, lastMessage);
    if (message == null || message.getMessageData() == null) {
      return;
    }
    V2NIMMessageAttachment attachment = message.getMessageData().getMessage().getAttachment();
    String source =
        attachment instanceof V2NIMMessageFileAttachment
            ? ((V2NIMMessageFileAttachment) attachment).getPath()
            : null;
    int[] bounds = getBounds(thumbFromSourceFile(source));
    ViewGroup.LayoutParams lp = binding.thumbnail.getLayoutParams();
    lp.width = bounds[0];
    lp.height = bounds[1];
    binding.thumbnail.setLayoutParams(lp);
  }

  /** Width and height of the thumbnail for this file. */
  public abstract int[] getBounds(String path);

  /** The four corner radii of the thumbnail. */
  public abstract float[] getCorners();

  /** The file the thumbnail shows for the message's source file. */
  public abstract String thumbFromSourceFile(String sourceFile);
}
