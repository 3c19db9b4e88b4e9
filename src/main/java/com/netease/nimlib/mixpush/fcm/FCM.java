/*
 * Obtains a Firebase Cloud Messaging token and hands it to PushDispatcher. register starts an
 * asynchronous token request, and its completion listener calls onToken, which logs the token and
 * reports it under type 8. Clearing and clicking notifications do nothing here.
 */
package com.netease.nimlib.mixpush.fcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.core.PushChannel;
import com.netease.nimlib.mixpush.core.PushDispatcher;

public class FCM implements PushChannel {

    @Override
    public void onToken(String token) {
        NimLogger.log("fcm push onToken " + token);
        PushDispatcher.reportToken(8, token);
    }

    @Override
    public void register(Context context, final String senderId, String applicationId, String log) {
        NimLogger.log("fcm push register start");
        // The result arrives on the listener later, so register returns before any token is
        // reported.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    NimLogger.log("getInstanceId failed" + task.getException());
                    // A failed request still reports, passing an empty string in place of a token.
                    onToken("");
                    return;
                }
                String token = task.getResult();
                onToken(token);
            }
        });
    }

    @Override
    public boolean clearNotification(Context context) {
        return false;
    }

    @Override
    public void onNotificationClick(Context context, Object param) {

    }

}
