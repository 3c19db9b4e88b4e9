/*
 * Value passed to V2NIMChatroomClientListener.onChatroomKicked. kickedReason and serverExtension
 * are set only by the constructor, and there are no setters.
 */
package com.netease.nimlib.sdk.v2.chatroom.model;

/**
 * Why the user was kicked out of a chatroom.
 */
public class V2NIMChatroomKickedInfo {
    private int kickedReason;
    private String serverExtension;

    /**
     * Leaves the reason 0 and serverExtension null.
     */
    public V2NIMChatroomKickedInfo() {
    }

    public V2NIMChatroomKickedInfo(int kickedReason, String serverExtension) {
        this.kickedReason = kickedReason;
        this.serverExtension = serverExtension;
    }

    public int getKickedReason() {
        return kickedReason;
    }

    public String getServerExtension() {
        return serverExtension;
    }


}
