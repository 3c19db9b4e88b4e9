/*
 * Receives message events from the message service, which registers and drops it through
 * addMessageListener and removeMessageListener; batches of events arrive as List arguments, while
 * pin and quick comment events come one at a time.
 */
package com.netease.nimlib.sdk.v2.message;

import java.util.List;

/**
 * Message events. Every method has an empty default, so a listener overrides only what it needs.
 */
public interface V2NIMMessageListener {
    default void onReceiveMessages(List<V2NIMMessage> messages) {
    }

    default void onSendMessage(V2NIMMessage message) {
    }

    default void onReceiveP2PMessageReadReceipts(List<V2NIMP2PMessageReadReceipt> readReceipts) {
    }

    default void onReceiveTeamMessageReadReceipts(List<V2NIMTeamMessageReadReceipt> readReceipts) {
    }

    default void onMessageRevokeNotifications(List<V2NIMMessage> revokedMessages) {
    }

    /**
     * One callback serves both directions: pinned is true when the message was pinned and false
     * when the pin was removed.
     */
    default void onMessagePinNotification(V2NIMMessagePin pin, boolean pinned) {
    }

    default void onMessageQuickCommentNotification(V2NIMMessageQuickComment comment, boolean added) {
    }

    default void onMessageDeletedNotifications(List<V2NIMMessageDeletedNotification> notifications) {
    }

    default void onMessageAttachmentDownloadProgress(V2NIMMessage message, int progress) {
    }

    default void onClearHistoryNotifications(List<V2NIMClearHistoryNotification> notifications) {
    }
}
