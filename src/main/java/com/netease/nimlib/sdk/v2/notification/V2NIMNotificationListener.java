/*
 * Callback with one method that receives the custom notifications as a list in a single call
 * rather than one by one.
 */
package com.netease.nimlib.sdk.v2.notification;

import java.util.List;

/**
 * Custom notifications received.
 */
public interface V2NIMNotificationListener {
    void onReceiveCustomNotifications(List<V2NIMCustomNotification> notifications);
}
