/*
 * Sends custom notifications through ServerLink and passes the ones the server delivers to every
 * registered listener. The constructor subscribes to the custom-notification event once per
 * instance. Each event's payload is cast to a list and handed, as the same list object, to each
 * listener in turn. Listeners sit in a copy-on-write list, so adding or removing one during a
 * delivery leaves the loop in progress unchanged.
 */
package com.netease.nimlib.v2.notify;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/**
 * Custom notifications through the server, and those it delivers to the listeners.
 */
public class NotificationServiceImpl implements V2NIMNotificationService {
    private final List<V2NIMNotificationListener> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public NotificationServiceImpl() {
        ServerLink.get().on(IMServer.EVENT_CUSTOM_NOTIFICATION, data -> {
            for (V2NIMNotificationListener listener : listeners) {
                listener.onReceiveCustomNotifications((List<V2NIMCustomNotification>) data);
            }
        });
    }

    @Override
    public void sendCustomNotification(String conversationId, String content, V2NIMSuccessCallback<Void> success,
                                       V2NIMFailureCallback failure) {
        // Both checks run before any server work: an invalid conversation id, or null or empty
        // content, fails at once with INVALID_PARAMETER.
        if (!V2NIMConversationIdUtil.isConversationIdValid(conversationId) || TextUtils.isEmpty(content)) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "a valid conversationId and content required");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            server.sendCustomNotification(me, conversationId, content);
            // The server call has no result, so null stands for the Void success value.
            return null;
        });
    }

    @Override
    public void addNotificationListener(V2NIMNotificationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeNotificationListener(V2NIMNotificationListener listener) {
        listeners.remove(listener);
    }
}
