package com.netease.nimlib.v2.notification;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/** Sends custom notifications through the server and hands the relayed ones to the listeners. */
public class NotificationServiceImpl implements V2NIMNotificationService {
    private final List<V2NIMNotificationListener> listeners = new CopyOnWriteArrayList<>();

    public NotificationServiceImpl() {
        ServerLink.get().on(IMServer.EVENT_CUSTOM_NOTIFICATION, data -> {
            List<V2NIMCustomNotification> list =
                    Collections.singletonList((V2NIMCustomNotification) data);
            for (V2NIMNotificationListener listener : listeners) {
                listener.onReceiveCustomNotifications(list);
            }
        });
    }

    @Override
    public void sendCustomNotification(String conversationId, String content,
                                       V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> {
            server.sendCustomNotification(me, conversationId, content);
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
