package com.netease.nimlib.sdk.v2.notification;

import java.util.List;

<<<<<<< HEAD
/** Hears the custom notifications the server relays to the logged-in account. */
=======
/**
 * Custom notifications received.
 */
>>>>>>> main
public interface V2NIMNotificationListener {
    void onReceiveCustomNotifications(List<V2NIMCustomNotification> notifications);
}
