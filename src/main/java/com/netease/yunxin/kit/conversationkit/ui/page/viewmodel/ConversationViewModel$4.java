package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;

/** The conversation list's id mapping: a conversation id to the account or team it is with. */
public final class ConversationViewModel$4 {

  private ConversationViewModel$4() {}

  public static String mapConversationId(String conversationId) {
    return V2NIMConversationIdUtil.conversationTargetId(conversationId);
  }
}
