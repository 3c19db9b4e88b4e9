package com.netease.nimlib.sdk.v2.message;

/**
 * Notice that a message was deleted.
 */
public interface V2NIMMessageDeletedNotification {
    V2NIMMessageRefer getMessageRefer();

    long getDeleteTime();

    String getServerExtension();
}
