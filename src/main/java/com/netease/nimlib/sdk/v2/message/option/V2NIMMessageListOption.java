/*
 * Mutable query settings for listing one conversation's messages. Each field has a plain getter
 * and setter, and nothing checks that beginTime is not after endTime or that limit is positive.
 */
package com.netease.nimlib.sdk.v2.message.option;

/**
 * Query of a conversation's messages: a time range, a page size, and the order (newest first unless reverse).
 */
public class V2NIMMessageListOption {
    private String conversationId;
    private long beginTime;
    private long endTime;
    /**
     * Starts at 50, so an option that only sets the conversation id pages 50 messages with both
     * times at 0 and reverse false.
     */
    private int limit = 50;
    private boolean reverse;
    /**
     * Null until set. setMessageTypes stores the caller's list reference rather than a copy, so
     * later changes to that list show through getMessageTypes.
     */
    private java.util.List<com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType> messageTypes;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public java.util.List<com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(java.util.List<com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType> messageTypes) {
        this.messageTypes = messageTypes;
    }


}
