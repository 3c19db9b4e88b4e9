package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/**
 * A conversation row: avatar, name, unread count and mute icon; a tap or long press goes to the
 * item listener.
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
    viewBinding.rootView.setOnClickListener(
        v -> {
          if (itemListener != null) {
            itemListener.onClick(v, data, position);
          }
        });
    viewBinding.rootView.setOnLongClickListener(
        v -> itemListener != null && itemListener.onLongClick(v, data, position));
  }
}
