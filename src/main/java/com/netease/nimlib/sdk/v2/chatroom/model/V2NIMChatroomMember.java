/*
 * Mutable bean for one chatroom member, set field by field. getMemberList returns a list of them,
 * and the listener's enter and info-update events pass one.
 */
package com.netease.nimlib.sdk.v2.chatroom.model;

/**
 * A member of a chatroom.
 */
public class V2NIMChatroomMember {
    private String roomId;
    private String accountId;
    private String roomNick;
    private String roomAvatar;
    /**
     * The role is kept as a raw int, and no enum in these files maps its values.
     */
    private int memberRole;
    private boolean isOnline;
    private long enterTime;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRoomNick() {
        return roomNick;
    }

    public void setRoomNick(String roomNick) {
        this.roomNick = roomNick;
    }

    public String getRoomAvatar() {
        return roomAvatar;
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * The setter is named setIsOnline after the field isOnline, while the getter is isOnline.
     * Reflection-based mappers that expect setOnline will not find it.
     */
    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public long getEnterTime() {
        return enterTime;
    }

    /**
     * enterTime is a long and reads 0 until it is set.
     */
    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }


}
