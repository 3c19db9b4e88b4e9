/*
 * Value object holding a team message's read tally, returned by getTeamMessageReceipts, delivered
 * to onReceiveTeamMessageReadReceipts and nested in V2NIMTeamMessageReadReceiptDetail; only the
 * full constructor sets its fields.
 */
package com.netease.nimlib.sdk.v2.message;

/**
 * Read receipt of a team message: how many members read it.
 */
public class V2NIMTeamMessageReadReceipt implements java.io.Serializable {
    private String conversationId;
    /**
     * Both server and client ids are kept, so a receipt can be matched to a message by either.
     */
    private String messageServerId;
    private String messageClientId;
    private int readCount;
    private int unreadCount;
    private String latestReadAccount;

    /**
     * Leaves counts at 0 and every string null.
     */
    public V2NIMTeamMessageReadReceipt() {
    }

    public V2NIMTeamMessageReadReceipt(String conversationId, String messageServerId, String messageClientId, int readCount, int unreadCount, String latestReadAccount) {
        this.conversationId = conversationId;
        this.messageServerId = messageServerId;
        this.messageClientId = messageClientId;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
        this.latestReadAccount = latestReadAccount;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessageServerId() {
        return messageServerId;
    }

    public String getMessageClientId() {
        return messageClientId;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getLatestReadAccount() {
        return latestReadAccount;
    }


}
