/*
 * Subscribes to users' online status on the server and relays each status event to the registered
 * listeners. The constructor registers one handler per instance. Each payload is a map entry whose
 * key is the account id and whose value is the online flag, unpacked once per listener.
 */
package com.netease.nimlib.v2.subscription;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscriptionService;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/** Online-state subscriptions, kept by the server, whose status events reach the listeners. */
public class SubscriptionServiceImpl implements V2NIMSubscriptionService {
    private final List<V2NIMSubscribeListener> listeners = new CopyOnWriteArrayList<>();

    public SubscriptionServiceImpl() {
        ServerLink.get().on(IMServer.EVENT_USER_STATUS, data -> {
            Map.Entry<?, ?> status = (Map.Entry<?, ?>) data;
            for (V2NIMSubscribeListener listener : listeners) {
                listener.onUserStatusChanged((String) status.getKey(), (Boolean) status.getValue());
            }
        });
    }

    @Override
    public void subscribeUserStatus(List<String> accountIds, V2NIMSuccessCallback<List<String>> success,
                                    V2NIMFailureCallback failure) {
        // accountIds goes to the server as given, with no local check, and the list the server
        // returns is what success receives.
        ServerLink.call(success, failure, (server, me) -> server.subscribeUserStatus(me, accountIds));
    }

    @Override
    public void addSubscribeListener(V2NIMSubscribeListener listener) {
        // The copy-on-write list lets listeners be added or removed while an event is being
        // delivered.
        listeners.add(listener);
    }

    @Override
    public void removeSubscribeListener(V2NIMSubscribeListener listener) {
        listeners.remove(listener);
    }
}
