package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import com.huawei.hms.push.RemoteMessage;

/**
 * Base of the app's Huawei push receiver: HWPushService finds the app's subclass through its
 * manifest service entry, builds it with the no-arg constructor and forwards each HMS callback.
 */
public abstract class HWPushMessageService {
    protected Context context;

    public void onCreate(Context context) {
        this.context = context;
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
