package com.netease.nimlib.sdk.v2.notification;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

/**
 * Custom notifications: content that the server relays to the conversation's other members
 * without storing it (the call kit's signalling rides on them).
 */
public interface V2NIMNotificationService {
    void sendCustomNotification(String conversationId, String content,
                                V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void addNotificationListener(V2NIMNotificationListener listener);

    void removeNotificationListener(V2NIMNotificationListener listener);
}
