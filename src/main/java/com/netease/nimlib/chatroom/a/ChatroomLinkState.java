package com.netease.nimlib.chatroom.a;

/**
 * One chatroom's link state as the posted chatroom tasks hand it on: the online count with the
 * time it was counted (a later count replaces an earlier one) and the last status with its code.
 */
public class ChatroomLinkState {
    private int count;
    private long countTime = Long.MIN_VALUE;
    private int status;
    private int code;

    /** A count taken at timestamp; one older than the count kept is dropped. */
    public static void updateCount(ChatroomLinkState room, int count, long timestamp) {
        synchronized (room) {
            if (timestamp >= room.countTime) {
                room.count = count;
                room.countTime = timestamp;
            }
        }
    }

    /** The room's new status and the code that came with it. */
    public static void updateStatus(ChatroomLinkState room, int status, int code) {
        synchronized (room) {
            room.status = status;
            room.code = code;
        }
    }
}
