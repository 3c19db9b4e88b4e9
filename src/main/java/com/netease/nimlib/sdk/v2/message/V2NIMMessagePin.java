/*
 * Value object for a pin, as listed by getPinnedMessageList and passed to
 * onMessagePinNotification: the pinned message's reference, the operator's account, a server
 * extension and two timestamps. Fields are set only by the full constructor; there are no setters.
 */
package com.netease.nimlib.sdk.v2.message;

/**
 * A pinned message: which message, who pinned it, when.
 */
public class V2NIMMessagePin implements java.io.Serializable {
    private com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer messageRefer;
    private String operatorId;
    private String serverExtension;
    private long createTime;
    private long updateTime;

    /**
     * Leaves every field null or 0, and nothing can fill it afterwards.
     */
    public V2NIMMessagePin() {
    }

    public V2NIMMessagePin(com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer messageRefer, String operatorId, String serverExtension, long createTime, long updateTime) {
        this.messageRefer = messageRefer;
        this.operatorId = operatorId;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer getMessageRefer() {
        return messageRefer;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }


}
