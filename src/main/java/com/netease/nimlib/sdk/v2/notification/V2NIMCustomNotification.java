/*
 * Mutable description of one custom notification: sender and receiver ids, a conversation type,
 * text content and a timestamp. Each field has a plain getter and a setter that stores any value
 * unchecked.
 */
package com.netease.nimlib.sdk.v2.notification;

/**
 * A custom (non-message) notification.
 */
public class V2NIMCustomNotification {
    private String senderId;
    private String receiverId;
    /**
     * Null until setConversationType is called, so a freshly built notification has no type.
     */
    private com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType conversationType;
    private String content;
    /**
     * A long that is 0 until set, and its unit is not fixed by this class.
     */
    private long timestamp;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


}
