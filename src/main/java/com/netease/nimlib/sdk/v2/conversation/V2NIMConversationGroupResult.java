/*
 * Serializable result of createConversationGroup. It pairs the created V2NIMConversationGroup with
 * a list of V2NIMConversationOperationResult entries, one per conversation id that was not added.
 */
package com.netease.nimlib.sdk.v2.conversation;

/**
 * Result of creating a conversation group: the group and the conversations that could not be added.
 */
public class V2NIMConversationGroupResult implements java.io.Serializable {
    private com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup group;
    /**
     * The list is stored as given, without a copy, so later changes the caller makes to it show
     * here. The no-arg constructor leaves both getters returning null.
     */
    private java.util.List<com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult> failedList;

    public V2NIMConversationGroupResult() {
    }

    public V2NIMConversationGroupResult(com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup group, java.util.List<com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult> failedList) {
        this.group = group;
        this.failedList = failedList;
    }

    public com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup getGroup() {
        return group;
    }

    public java.util.List<com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult> getFailedList() {
        return failedList;
    }


}
