/*
 * Pairs a conversation id with an error. Both are fixed by the constructor and only read
 * afterwards.
 */
package com.netease.nimlib.sdk.v2.conversation.result;

/**
 * Outcome of an operation on one conversation.
 */
public class V2NIMConversationOperationResult implements java.io.Serializable {
    private String conversationId;
    private com.netease.nimlib.sdk.v2.V2NIMError error;

    /**
     * Leaves both conversationId and error null.
     */
    public V2NIMConversationOperationResult() {
    }

    public V2NIMConversationOperationResult(String conversationId, com.netease.nimlib.sdk.v2.V2NIMError error) {
        this.conversationId = conversationId;
        this.error = error;
    }

    public String getConversationId() {
        return conversationId;
    }

    public com.netease.nimlib.sdk.v2.V2NIMError getError() {
        return error;
    }


}
