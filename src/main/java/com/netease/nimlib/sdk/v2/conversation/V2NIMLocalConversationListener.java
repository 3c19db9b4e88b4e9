package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;

import java.util.List;

/**
 * Local conversation events. Every method has an empty default, so a listener overrides only
 * what it needs.
 */
public interface V2NIMLocalConversationListener {
    default void onConversationCreated(V2NIMLocalConversation conversation) {
    }

    default void onConversationDeleted(List<String> conversationIds) {
    }

    default void onConversationChanged(List<V2NIMLocalConversation> conversations) {
    }

    default void onTotalUnreadCountChanged(int unreadCount) {
    }
}
