package com.netease.yunxin.kit.conversationkit.ui.normal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.viewholder.ConversationBaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.normal.viewholder.ConversationP2PViewHolder;

/** Rows of the normal-style conversation list: P2P rows show the online dot, team rows do not. */
public class ViewHolderFactory implements IConversationFactory {

  public static final int P2P_VIEW_TYPE = 1;
  public static final int TEAM_VIEW_TYPE = 2;

  @Override
  public ConversationBean CreateBean(V2NIMConversation conversation) {
    if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
      return new ConversationBean(
          conversation, ChatKitClient.PATH_CHAT_P2P, ChatKitClient.KEY_ACCOUNT);
    }
    return new ConversationBean(
        conversation, ChatKitClient.PATH_CHAT_TEAM, ChatKitClient.KEY_TEAM);
  }

  @Override
  public int getItemViewType(ConversationBean bean) {
    return bean.infoData.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P
        ? P2P_VIEW_TYPE
        : TEAM_VIEW_TYPE;
  }

  @Override
  public BaseViewHolder<ConversationBean> createViewHolder(ViewGroup parent, int viewType) {
    ConversationViewHolderBinding binding =
        ConversationViewHolderBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
    if (viewType == P2P_VIEW_TYPE) {
      return new ConversationP2PViewHolder(binding);
    }
    return new ConversationBaseViewHolder(binding);
  }
}
