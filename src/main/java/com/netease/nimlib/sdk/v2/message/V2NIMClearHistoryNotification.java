package com.netease.nimlib.sdk.v2.message;

/**
 * Notice that the history of a conversation was cleared up to a time.
 */
public interface V2NIMClearHistoryNotification {
    String getConversationId();

    long getDeleteTime();

    String getServerExtension();
}
