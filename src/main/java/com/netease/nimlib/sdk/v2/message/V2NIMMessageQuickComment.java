/*
 * Value object for one quick comment, as returned in getQuickCommentList results and passed to
 * onMessageQuickCommentNotification; the full constructor is the only way to set its fields.
 */
package com.netease.nimlib.sdk.v2.message;

/**
 * A quick comment (reaction) on a message.
 */
public class V2NIMMessageQuickComment implements java.io.Serializable {
    private com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer messageRefer;
    private String operatorId;
    /**
     * The long that addQuickComment and removeQuickComment take beside the message or its
     * reference.
     */
    private long index;
    private long createTime;
    private String serverExtension;

    /**
     * Leaves every field null or 0, with no setter to fill it later.
     */
    public V2NIMMessageQuickComment() {
    }

    public V2NIMMessageQuickComment(com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer messageRefer, String operatorId, long index, long createTime, String serverExtension) {
        this.messageRefer = messageRefer;
        this.operatorId = operatorId;
        this.index = index;
        this.createTime = createTime;
        this.serverExtension = serverExtension;
    }

    public com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer getMessageRefer() {
        return messageRefer;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public long getIndex() {
        return index;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getServerExtension() {
        return serverExtension;
    }


}
