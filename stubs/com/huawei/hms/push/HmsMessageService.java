package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Huawei HMS push's service base (the HMS SDK is not served). The HMS runtime starts
 * it with an event; here the start intent carries it: extra "token" calls onNewToken, "data" calls
 * onMessageReceived, "sent" onMessageSent, "error" onSendError, "deleted" onDeletedMessages.
 */
public class HmsMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("token")) {
                onNewToken(extras.getString("token"));
            }
            if (extras.containsKey("data")) {
                onMessageReceived(new RemoteMessage(extras));
            }
            if (extras.containsKey("sent")) {
                onMessageSent(extras.getString("sent"));
            }
            if (extras.containsKey("error")) {
                onSendError(extras.getString("messageId"), new Exception(extras.getString("error")));
            }
            if (extras.containsKey("deleted")) {
                onDeletedMessages();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }
}
