/*
 * Mutable bean of a chatroom's state, filled field by field through setters.
 * V2NIMChatroomClient.enter delivers one on success, and
 * V2NIMChatroomListener.onChatroomInfoUpdated delivers one when the room changes.
 */
package com.netease.nimlib.sdk.v2.chatroom.model;

/**
 * A chatroom: id, name, announcement, online count, whether chat is banned.
 */
public class V2NIMChatroomInfo {
    private String roomId;
    private String roomName;
    private String announcement;
    /**
     * This field is a primitive int, so a count that was never set reads 0 and cannot be told
     * apart from an empty room.
     */
    private int onlineUserCount;
    /**
     * This field is a primitive boolean, so it reads false until setChatBanned(true) is called.
     */
    private boolean chatBanned;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public boolean isChatBanned() {
        return chatBanned;
    }

    public void setChatBanned(boolean chatBanned) {
        this.chatBanned = chatBanned;
    }


}
