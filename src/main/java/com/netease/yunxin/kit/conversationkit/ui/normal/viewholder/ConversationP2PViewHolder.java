/*
 * View holder for a one-to-one conversation row. After the base class binds its fields, it sets
 * the avatar, the name and an online-status dot. The avatar color is derived from the target id,
 * so one contact gets the same color on every bind.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.IMKitConfigCenter;
import com.netease.yunxin.kit.chatkit.OnlineStatusManager;
import com.netease.yunxin.kit.chatkit.manager.AIUserManager;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

public class ConversationP2PViewHolder extends ConversationBaseViewHolder {

  public ConversationP2PViewHolder(@NonNull ConversationViewHolderBinding viewBinding) {
    super(viewBinding);
  }

  @Override
  public void onBindData(ConversationBean data, int position) {
    super.onBindData(data, position);
    String name = data.getConversationName();
    // set avatar
    viewBinding.avatarView.setData(
        data.infoData.getAvatar(),
        data.getAvatarName(),
        AvatarColor.avatarColor(data.getTargetId()));
    // set name
    viewBinding.nameTv.setText(name);
    // set online status
    if (IMKitConfigCenter.getEnableOnlineStatus() && !AIUserManager.isAIUser(data.getTargetId())) {
      // The dot shows only when online status is enabled in config and the peer is not an AI user.
      // Both branches set visibility because a recycled holder may still carry the state of its
      // previous row.
      viewBinding.onlineView.setVisibility(View.VISIBLE);
      // set online status
      if (OnlineStatusManager.isOnlineSubscribe(data.getTargetId())) {
        viewBinding.onlineView.setBackgroundResource(R.drawable.ic_online_status);
      } else {
        viewBinding.onlineView.setBackgroundResource(R.drawable.ic_dis_online_status);
      }
    } else {
      viewBinding.onlineView.setVisibility(View.GONE);
    }
  }
}
