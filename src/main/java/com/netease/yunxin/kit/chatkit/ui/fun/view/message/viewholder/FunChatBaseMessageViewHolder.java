/*
 * Sets the bubble background for fun-style message rows, on top of the shared base row holder.
 */
package com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

/** A message row in the fun style: received bubbles on the light frame, sent ones on the green. */
public abstract class FunChatBaseMessageViewHolder extends ChatBaseMessageViewHolder {

  public FunChatBaseMessageViewHolder(
      @NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
    super(baseViewBinding, viewType);
  }

  @Override
  public void onMessageBackgroundConfig(ChatMessageBean messageBean) {
    // A forwarded message view always takes the received background, whoever sent it; otherwise
    // only messages from someone else do, so messages the user sent get the send drawable.
    boolean received = isForwardMsg() || !messageBean.getMessageData().getMessage().isSelf();
    baseViewBinding.messageContainer.setBackgroundResource(
        received ? R.drawable.fun_bg_message_receive : R.drawable.fun_forward_message_send_bg);
  }
}
