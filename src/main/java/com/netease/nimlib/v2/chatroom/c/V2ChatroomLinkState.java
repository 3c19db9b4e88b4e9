package com.netease.nimlib.v2.chatroom.c;

/**
 * One V2 chatroom's link state as the posted chatroom tasks hand it on: the online count with the
 * time it was counted (a later count replaces an earlier one) and the last status with its code.
 */
public class V2ChatroomLinkState {
    private int count;
    private long countTime = Long.MIN_VALUE;
    private int status;
    private int code;

    /** A count taken at timestamp; one older than the count kept is dropped. */
    public static void updateCount(V2ChatroomLinkState room, int count, long timestamp) {
        synchronized (room) {
            if (timestamp >= room.countTime) {
                room.count = count;
                room.countTime = timestamp;
            }
        }
    }

    /** The room's new status and the code that came with it. */
    public static void updateStatus(V2ChatroomLinkState room, int status, int code) {
        synchronized (room) {
            room.status = status;
            room.code = code;
        }
    }
}
