/*
 * Cloud conversation API. Paged listing uses an offset and limit, optionally narrowed by a
 * V2NIMConversationOption, and single-conversation calls take a conversation id. Each call other
 * than getTotalUnreadCount and the listener methods answers through a success or failure callback,
 * while V2NIMConversationListeners are told about creations, deletions, changes and unread totals.
 */
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.option.V2NIMConversationOption;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;

import java.util.List;

/**
 * Cloud conversations: list (by page, by filter), get, create, delete, pin, unread counts.
 * Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMConversationService {
    /**
     * offset and limit select one page, and the V2NIMConversationResult carries the conversations
     * of that page.
     */
    void getConversationList(long offset, int limit,
                             V2NIMSuccessCallback<V2NIMConversationResult> success,
                             V2NIMFailureCallback failure);

    /**
     * Uses the same offset and limit paging as getConversationList, with the list filtered by the
     * given option.
     */
    void getConversationListByOption(long offset, int limit, V2NIMConversationOption option,
                                     V2NIMSuccessCallback<V2NIMConversationResult> success,
                                     V2NIMFailureCallback failure);

    void getConversation(String conversationId, V2NIMSuccessCallback<V2NIMConversation> success,
                         V2NIMFailureCallback failure);

    void createConversation(String conversationId, V2NIMSuccessCallback<V2NIMConversation> success,
                            V2NIMFailureCallback failure);

    /**
     * clearMessage is a separate flag passed alongside the conversation id, and success carries no
     * value.
     */
    void deleteConversation(String conversationId, boolean clearMessage,
                            V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * One boolean drives both directions: true pins the conversation and false unpins it.
     */
    void stickTopConversation(String conversationId, boolean stickTop,
                              V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * Takes a list, so several conversations have their unread counts cleared in one call.
     */
    void clearUnreadCountByIds(List<String> conversationIds, V2NIMSuccessCallback<Void> success,
                               V2NIMFailureCallback failure);

    /**
     * Returns the total directly instead of through a callback. Later changes arrive through
     * V2NIMConversationListener.onTotalUnreadCountChanged.
     */
    int getTotalUnreadCount();

    void addConversationListener(V2NIMConversationListener listener);

    void removeConversationListener(V2NIMConversationListener listener);
}
