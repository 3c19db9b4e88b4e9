/*
 * Each constant carries a fixed int from 0 to 2, returned by getValue. There is no lookup here
 * from an int back to a constant.
 */
package com.netease.nimlib.sdk.v2.friend.enums;

/**
 * State of a friend request.
 */
public enum V2NIMFriendAddApplicationStatus {
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT(0),
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED(1),
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED(2);

    private final int value;

    V2NIMFriendAddApplicationStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
