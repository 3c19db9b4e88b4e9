package com.netease.yunxin.kit.conversationkit.ui;

import android.view.ViewGroup;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/** Makes the rows of a conversation list: the bean for a conversation and its view holder. */
public interface IConversationFactory {

  ConversationBean CreateBean(V2NIMConversation conversation);

  int getItemViewType(ConversationBean bean);

  BaseViewHolder<ConversationBean> createViewHolder(ViewGroup parent, int viewType);
}
