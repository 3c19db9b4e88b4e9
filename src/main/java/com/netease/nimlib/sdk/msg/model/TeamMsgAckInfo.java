/*
 * Serializable value that carries a team id, a message id, the ack and unack counts and a reader
 * account. It is filled only by the five-argument constructor and read back through getters.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * Read-ack counts of one team message.
 */
public class TeamMsgAckInfo implements java.io.Serializable {
    private String teamId;
    private String msgId;
    private int ackCount;
    private int unAckCount;
    private String newReaderAccount;

    /**
     * Leaves both strings and newReaderAccount null and both counts 0, and no setter can change
     * them later.
     */
    public TeamMsgAckInfo() {
    }

    public TeamMsgAckInfo(String teamId, String msgId, int ackCount, int unAckCount, String newReaderAccount) {
        this.teamId = teamId;
        this.msgId = msgId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
        this.newReaderAccount = newReaderAccount;
    }

    public String getTeamId() {
        return teamId;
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


}
