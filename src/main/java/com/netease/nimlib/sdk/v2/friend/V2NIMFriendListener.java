package com.netease.nimlib.sdk.v2.friend;

/**
 * Friend events. Every method has an empty default, so a listener overrides only what it needs.
 */
public interface V2NIMFriendListener {
    default void onFriendAdded(V2NIMFriend friend) {
    }

    default void onFriendDeleted(String accountId) {
    }

    default void onFriendAddApplication(V2NIMFriendAddApplication application) {
    }

    default void onFriendAddRejected(V2NIMFriendAddApplication rejection) {
    }
}
