package com.netease.nimlib.mixpush.core;

import android.content.Context;

/** One vendor's push service: registration, its token, and its notifications. */
public interface PushChannel {
    void onToken(String token);

    void register(Context context, String senderId, String applicationId, String log);

    boolean clearNotification(Context context);

    void onNotificationClick(Context context, Object param);
}
