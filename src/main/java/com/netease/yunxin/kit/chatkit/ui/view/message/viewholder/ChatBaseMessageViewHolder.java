package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.custom.ChatConfigManager;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

/**
 * A message row: avatar and name on the sender's side, the bubble that a subclass puts into the
 * message container, and the send or read status. Taps on the bubble go to the item click listener.
 */
public abstract class ChatBaseMessageViewHolder extends RecyclerView.ViewHolder {
  /** Error code of a message the server took. */
  private static final int CODE_SUCCESS = 200;

  public final ChatBaseMessageViewHolderBinding baseViewBinding;
  /** The row's root, whose context inflates the bubble and opens screens. */
  public final ViewGroup parent;

  public final int type;
  public int position;
  public ChatMessageBean currentMessage;
  protected IMessageItemClickListener itemClickListener;
  protected boolean isMultiSelect;
  private boolean forwardMsg;

  public ChatBaseMessageViewHolder(
      @NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
    super(baseViewBinding.getRoot());
    this.baseViewBinding = baseViewBinding;
    this.parent = baseViewBinding.getRoot();
    this.type = viewType;
    addViewToMessageContainer();
  }

  /** Inflates the bubble into {@link #getMessageContainer()}. */
  public abstract void addViewToMessageContainer();

  public FrameLayout getMessageContainer() {
    return baseViewBinding.messageContainer;
  }

  public void setItemClickListener(IMessageItemClickListener listener) {
    itemClickListener = listener;
  }

  public void setMultiSelect(boolean multiSelect) {
    isMultiSelect = multiSelect;
  }

  /** Set for rows of a forwarded-messages screen, which shows every message as received. */
  public void setForwardMsg(boolean forwardMsg) {
    this.forwardMsg = forwardMsg;
  }

  public boolean isForwardMsg() {
    return forwardMsg;
  }

  public void bindData(ChatMessageBean message, ChatMessageBean lastMessage) {
    currentMessage = message;
    position = getBindingAdapterPosition();
    if (message == null || message.getMessageData() == null) {
      return;
    }
    onLayoutConfig(message);
    onMessageBackgroundConfig(message);
    onMessageStatus(message);
    baseViewBinding.messageContainer.setOnClickListener(
        v -> {
          if (itemClickListener != null) {
            itemClickListener.onMessageClick(v, position, message);
          }
        });
  }

  /**
   * Shows the sender's avatar and name on the sender's side, and puts the bubble beside them:
   * received ones at the start, sent ones at the end.
   */
  public void onLayoutConfig(ChatMessageBean messageBean) {
    boolean received = isReceived(messageBean);
    baseViewBinding.otherUserAvatar.setVisibility(received ? View.VISIBLE : View.GONE);
    baseViewBinding.otherUsername.setVisibility(received ? View.VISIBLE : View.GONE);
    baseViewBinding.myAvatar.setVisibility(received ? View.GONE : View.VISIBLE);
    baseViewBinding.myName.setVisibility(received ? View.GONE : View.VISIBLE);
    ConstraintLayout.LayoutParams content =
        (ConstraintLayout.LayoutParams) baseViewBinding.messageContentGroup.getLayoutParams();
    content.horizontalBias = received ? 0f : 1f;
    baseViewBinding.messageContentGroup.setLayoutParams(content);
  }

  /**
   * The sender's avatar and name on the sender's side, from the profile (the account's id while
   * there is none, or it has no name).
   */
  public void bindSender(@Nullable V2NIMUser user) {
    if (currentMessage == null || currentMessage.getMessageData() == null) {
      return;
    }
    boolean received = isReceived(currentMessage);
    String account = currentMessage.getMessageData().getMessage().getSenderId();
    String name = user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName();
    (received ? baseViewBinding.otherUserAvatar : baseViewBinding.myAvatar)
        .setData(user == null ? null : user.getAvatar(), name, AvatarColor.avatarColor(account));
    (received ? baseViewBinding.otherUsername : baseViewBinding.myName).setText(name);
  }

  /** Shown as received: another's message, or any row of a forwarded-messages screen. */
  private boolean isReceived(ChatMessageBean messageBean) {
    return forwardMsg || !messageBean.getMessageData().getMessage().isSelf();
  }

  /** The bubble's background; a bubble type with its own frame overrides this. */
  public void onMessageBackgroundConfig(ChatMessageBean messageBean) {}

  /**
   * A sent message the server refused shows the failed mark; a sent P2P message that asked for a
   * read receipt shows, while read status is on, whether the peer has read it.
   */
  public void onMessageStatus(ChatMessageBean messageBean) {
    V2NIMMessage message = messageBean.getMessageData().getMessage();
    V2NIMMessageStatus status = message.getMessageStatus();
    boolean failed =
        message.isSelf() && status != null && status.getErrorCode() != 0
            && status.getErrorCode() != CODE_SUCCESS;
    boolean receipt =
        message.isSelf() && !forwardMsg && ChatConfigManager.showReadStatus
            && message.getMessageConfig() != null && message.getMessageConfig().isReadReceiptEnabled()
            && V2NIMConversationIdUtil.conversationType(message.getConversationId())
                == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
    baseViewBinding.messageSending.setVisibility(View.GONE);
    baseViewBinding.ivStatus.setVisibility(failed || receipt ? View.VISIBLE : View.GONE);
    if (failed) {
      baseViewBinding.ivStatus.setImageResource(R.drawable.ic_error);
    } else if (receipt) {
      baseViewBinding.ivStatus.setImageResource(
          V2MessageProvider.isPeerRead(message) ? R.drawable.ic_message_read : R.drawable.ic_message_unread);
    }
  }
}
