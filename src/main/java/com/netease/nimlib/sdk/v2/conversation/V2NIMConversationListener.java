package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;

import java.util.List;

/**
 * Conversation events. Every method has an empty default, so a listener overrides only what it
 * needs.
 */
public interface V2NIMConversationListener {
    default void onConversationCreated(V2NIMConversation conversation) {
    }

    default void onConversationDeleted(List<String> conversationIds) {
    }

    default void onConversationChanged(List<V2NIMConversation> conversations) {
    }

    default void onTotalUnreadCountChanged(int unreadCount) {
    }
}
