/*
 * Serializable read-receipt value with a message id, two counts and a reader account. It is built
 * directly or copied from a TeamMsgAckInfo, and no setters exist afterwards.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * A team message read receipt (v1): counts of members who read it and who did not.
 */
public class TeamMessageReceipt implements java.io.Serializable {
    private String msgId;
    private int ackCount;
    private int unAckCount;
    private String newReaderAccount;

    public TeamMessageReceipt() {
    }

    public TeamMessageReceipt(String msgId, int ackCount, int unAckCount, String newReaderAccount) {
        this.msgId = msgId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
        this.newReaderAccount = newReaderAccount;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getAckCount() {
        return ackCount;
    }

    public int getUnAckCount() {
        return unAckCount;
    }

    public String getNewReaderAccount() {
        return newReaderAccount;
    }

    /**
     * Copies the four matching values from a TeamMsgAckInfo and drops its teamId. A null info
     * throws NullPointerException on the first getter call.
     */
    public TeamMessageReceipt(TeamMsgAckInfo info) {
        this(info.getMsgId(), info.getAckCount(), info.getUnAckCount(), info.getNewReaderAccount());
    }

}
