/*
 * The page delivered to the success callbacks of getConversationList and
 * getConversationListByOption. Feed getOffset into the next call's offset argument, and stop once
 * isFinished returns true. All three values are set only by the constructor.
 */
package com.netease.nimlib.sdk.v2.conversation.result;

/**
 * A page of local conversations: the offset of the next page, whether this was the last one.
 */
public class V2NIMLocalConversationResult implements java.io.Serializable {
    private long offset;
    private boolean finished;
    private java.util.List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation> conversationList;

    /**
     * With this constructor the offset is 0, finished is false and getConversationList returns
     * null.
     */
    public V2NIMLocalConversationResult() {
    }

    public V2NIMLocalConversationResult(long offset, boolean finished, java.util.List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation> conversationList) {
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

    public java.util.List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation> getConversationList() {
        return conversationList;
    }


}
