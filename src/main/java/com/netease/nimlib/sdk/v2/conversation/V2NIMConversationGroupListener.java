package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;

import java.util.List;

/**
 * Conversation group events. Every method has an empty default, so a listener overrides only
 * what it needs.
 */
public interface V2NIMConversationGroupListener {
    default void onConversationGroupCreated(V2NIMConversationGroup group) {
    }

    default void onConversationGroupDeleted(String groupId) {
    }

    default void onConversationGroupChanged(V2NIMConversationGroup group) {
    }

    default void onConversationsAddedToGroup(String groupId, List<V2NIMConversation> conversations) {
    }

    default void onConversationsRemovedFromGroup(String groupId, List<String> conversationIds) {
    }
}
