/*
 * Registers the Honor push channel by asking the Honor SDK for a token asynchronously. A token
 * from onSuccess goes two ways: onToken reports it to PushDispatcher under type 11, and the
 * app-side HonorPushMessageService found by HonorPushService.searchService, if any, receives
 * onNewToken. Notification clicks pass their data to PushDispatcher with the current
 * MixPushSettings.
 */
package com.netease.nimlib.mixpush.honor;

import android.content.Context;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.core.PushChannel;
import com.netease.nimlib.mixpush.core.PushDispatcher;
import com.netease.nimlib.mixpush.MixPushSettings;
import com.netease.nimlib.sdk.mixpush.HonorPushMessageService;

import java.util.Map;

public class HonorPush implements PushChannel {

    private void getToken(final Context context) {
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String token) {
                NimLogger.log("honor push received token: " + token);
                onToken(token);
                // The dispatcher is told first, so the token is reported even when no app service
                // exists.
                HonorPushMessageService service = HonorPushService.searchService(context);
                if (service != null) {
                    service.onNewToken(token);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
                // A failure is only logged; no token is reported and no retry is made here.
                NimLogger.log("query honor push token error," + "errorCode = " + errorCode + "," + "errorString = " + errorString);
            }
        });
    }

    @Override
    public void onToken(String token) {
        NimLogger.log("honor push on token:" + token);
        PushDispatcher.reportToken(11, token);
    }

    @Override
    public void register(Context context, String senderId, String appVersion, String log) {
        NimLogger.log("honor push start register");
        // senderId and appVersion are unused.
        getToken(context);
    }

    @Override
    public boolean clearNotification(Context context) {
        return false;
    }

    @Override
    public void onNotificationClick(Context context, Object param) {
        NimLogger.log("honor push on notification click");
        try {
            // param is cast to Map; a non-Map argument, or any Throwable from the dispatcher, is
            // caught and only logged.
            PushDispatcher.handleNotificationClick(context, (Map<String, String>) param, MixPushSettings.get());
        } catch (Throwable e) {
            NimLogger.log(e.getMessage());
        }
    }
}
