package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import java.util.function.Function;

/** Maps a conversation id string through ConversationViewModel$4. */
public final class ConversationIdMapper implements Function {
  @Override
  public final Object apply(Object data) {
    return ConversationViewModel$4.mapConversationId(
        (String) data);
  }
}
