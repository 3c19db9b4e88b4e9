/*
 * One page of V2NIMConversation objects, fixed at construction and exposed only through getters. A
 * caller walks the pages by sending offset back with the next request until finished is true.
 */
package com.netease.nimlib.sdk.v2.conversation.result;

/**
 * A page of cloud conversations: the offset of the next page, whether this was the last one.
 */
public class V2NIMConversationResult implements java.io.Serializable {
    private long offset;
    private boolean finished;
    private java.util.List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation> conversationList;

    /**
     * Leaves offset 0, finished false and the list null.
     */
    public V2NIMConversationResult() {
    }

    public V2NIMConversationResult(long offset, boolean finished, java.util.List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation> conversationList) {
        this.offset = offset;
        this.finished = finished;
        this.conversationList = conversationList;
    }

    public long getOffset() {
        return offset;
    }

    public boolean isFinished() {
        return finished;
    }

    public java.util.List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation> getConversationList() {
        return conversationList;
    }


}
