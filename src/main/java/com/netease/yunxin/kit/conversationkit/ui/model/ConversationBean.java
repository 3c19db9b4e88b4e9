package com.netease.yunxin.kit.conversationkit.ui.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;

/**
 * One row of a conversation list: the SDK conversation and the route that a tap on it opens. A
 * conversation without a name shows its target id.
 */
public class ConversationBean extends BaseBean {

  public V2NIMConversation infoData;

  public ConversationBean(V2NIMConversation infoData, String router, String paramKey) {
    this.infoData = infoData;
    this.router = router;
    this.paramKey = paramKey;
    this.param = getTargetId();
  }

  public String getConversationId() {
    return infoData.getConversationId();
  }

  public String getTargetId() {
    return V2NIMConversationIdUtil.conversationTargetId(infoData.getConversationId());
  }

  public String getConversationName() {
    return TextUtils.isEmpty(infoData.getName()) ? getTargetId() : infoData.getName();
  }

  public String getAvatarName() {
    return getConversationName();
  }
}
