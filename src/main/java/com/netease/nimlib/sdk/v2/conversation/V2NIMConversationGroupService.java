/*
 * Asynchronous API for conversation groups. Each operation except listener registration reports
 * through a V2NIMSuccessCallback or a V2NIMFailureCallback. Group changes also reach the
 * V2NIMConversationGroupListeners added here.
 */
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;

import java.util.List;

/**
 * Conversation groups: create, rename, delete, list, and the conversations in each. Obtained
 * through {@code NIMClient.getService}.
 */
public interface V2NIMConversationGroupService {
    /**
     * conversationIds are the group's initial conversations. Problems with individual ids are
     * listed in the result's failedList beside the new group.
     */
    void createConversationGroup(String name, String serverExtension, List<String> conversationIds,
                                 V2NIMSuccessCallback<V2NIMConversationGroupResult> success,
                                 V2NIMFailureCallback failure);

    void deleteConversationGroup(String groupId, V2NIMSuccessCallback<Void> success,
                                 V2NIMFailureCallback failure);

    /**
     * The name and serverExtension are sent together in one update, and success carries no value.
     */
    void updateConversationGroup(String groupId, String name, String serverExtension,
                                 V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * Success gives one V2NIMConversationOperationResult list for the given ids.
     */
    void addConversationsToGroup(String groupId, List<String> conversationIds,
                                 V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> success,
                                 V2NIMFailureCallback failure);

    /**
     * Mirrors addConversationsToGroup and reports the same kind of result list for the ids
     * removed.
     */
    void removeConversationsFromGroup(String groupId, List<String> conversationIds,
                                      V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> success,
                                      V2NIMFailureCallback failure);

    void getConversationGroupList(V2NIMSuccessCallback<List<V2NIMConversationGroup>> success,
                                  V2NIMFailureCallback failure);

    /**
     * Registered listeners receive created, deleted, changed, added and removed events.
     */
    void addConversationGroupListener(V2NIMConversationGroupListener listener);

    void removeConversationGroupListener(V2NIMConversationGroupListener listener);
}
