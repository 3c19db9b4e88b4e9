package com.netease.nimlib.sdk.v2.notification;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

/**
 * Custom notifications: content that the other side of a conversation receives without a
 * message being stored. Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMNotificationService {
    void sendCustomNotification(String conversationId, String content, V2NIMSuccessCallback<Void> success,
                                V2NIMFailureCallback failure);

    void addNotificationListener(V2NIMNotificationListener listener);

    void removeNotificationListener(V2NIMNotificationListener listener);
}
