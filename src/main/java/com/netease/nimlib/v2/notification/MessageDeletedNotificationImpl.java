/*
 * Immutable description of one deleted message: a reference to that message, the time it was
 * deleted and a server extension string. The constructor fixes all three, and the interface
 * getters return them as given. toString prints the reference through its own toString, followed
 * by the time and the quoted extension.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.sdk.v2.message.V2NIMMessageDeletedNotification;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;

public class MessageDeletedNotificationImpl implements V2NIMMessageDeletedNotification {

    private final V2NIMMessageRefer messageRefer;

    private final long deleteTime;

    private final String serverExtension;

    public MessageDeletedNotificationImpl(V2NIMMessageRefer messageRefer, long deleteTime, String serverExtension) {
        this.messageRefer = messageRefer;
        this.deleteTime = deleteTime;
        this.serverExtension = serverExtension;
    }

    @Override
    public long getDeleteTime() {
        return deleteTime;
    }

    @Override
    public V2NIMMessageRefer getMessageRefer() {
        return messageRefer;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String toString() {
        // messageRefer is concatenated as it is, so its text depends on the referenced type's
        // toString, and a null reference prints as "null".
        return "V2NIMMessageDeletedNotificationImpl{" +
                "messageRefer=" + messageRefer +
                ", deleteTime=" + deleteTime +
                ", serverExtension='" + serverExtension + '\'' +
                '}';
    }
}
