package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMLastMessageState;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLastMessage;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A conversation row: avatar, name, last message and its time, unread count and mute icon; a tap
 * or long press goes to the item listener.
 */
public class ConversationBaseViewHolder extends BaseViewHolder<ConversationBean> {

  protected ConversationViewHolderBinding viewBinding;

  public ConversationBaseViewHolder(@NonNull ConversationViewHolderBinding viewBinding) {
    super(viewBinding.getRoot());
    this.viewBinding = viewBinding;
  }

  @Override
  public void onBindData(ConversationBean data, int position) {
    viewBinding.avatarView.setData(
        data.infoData.getAvatar(),
        data.getAvatarName(),
        AvatarColor.avatarColor(data.getConversationId()));
    viewBinding.nameTv.setText(data.getConversationName());
    viewBinding.onlineView.setVisibility(View.GONE);
    int unread = data.infoData.getUnreadCount();
    viewBinding.unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    viewBinding.unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
    viewBinding.muteIv.setVisibility(data.infoData.isMute() ? View.VISIBLE : View.GONE);
    V2NIMLastMessage last = data.infoData.getLastMessage();
    viewBinding.messageTv.setText(last == null ? null : messageText(last));
    viewBinding.timeTv.setText(last == null ? null : time(last.getMessageRefer().getCreateTime()));
    viewBinding.rootView.setOnClickListener(
        v -> {
          if (itemListener != null) {
            itemListener.onClick(v, data, position);
          }
        });
    viewBinding.rootView.setOnLongClickListener(
        v -> itemListener != null && itemListener.onLongClick(v, data, position));
  }

  /** The message's text; a short word for a revoked, picture, file, voice or custom message. */
  private String messageText(V2NIMLastMessage last) {
    if (last.getLastMessageState() == V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_REVOKED) {
      return itemView.getContext().getString(R.string.msg_type_revoke_tips);
    }
    switch (last.getMessageType()) {
      case V2NIM_MESSAGE_TYPE_IMAGE:
        return itemView.getContext().getString(R.string.msg_type_image);
      case V2NIM_MESSAGE_TYPE_FILE:
        return itemView.getContext().getString(R.string.msg_type_file);
      case V2NIM_MESSAGE_TYPE_AUDIO:
        return itemView.getContext().getString(R.string.msg_type_audio);
      case V2NIM_MESSAGE_TYPE_CUSTOM:
        return itemView.getContext().getString(R.string.msg_type_custom);
      default:
        return last.getText();
    }
  }

  /** Hour and minute today; month and day this year; else with the year. */
  private String time(long millis) {
    Calendar then = Calendar.getInstance();
    then.setTimeInMillis(millis);
    Calendar now = Calendar.getInstance();
    boolean thisYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    int format =
        thisYear
            ? com.netease.yunxin.kit.common.ui.R.string.time_format_m_d_h_m
            : com.netease.yunxin.kit.common.ui.R.string.time_format_y_m_d_h_m;
    String pattern =
        thisYear && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
            ? "HH:mm"
            : itemView.getContext().getString(format);
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
  }
}
