/*
 * Huawei channel of the mix-push core, where registration only logs and the token arrives later
 * through onToken, which logs it and reports it to the dispatcher. Clearing notifications reports
 * false without doing anything, and clicks are ignored.
 */
package com.netease.nimlib.mixpush.hw;

import android.content.Context;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.core.PushChannel;
import com.netease.nimlib.mixpush.core.PushDispatcher;

/**
 * Huawei push channel, type 6. The HMS runtime hands the token to HWPushService.onNewToken, which
 * passes it here.
 */
public class HWPush implements PushChannel {
    @Override
    public void onToken(String token) {
        NimLogger.log("hw push on token:" + token);
        // 6 is this channel's type number, so the dispatcher gets the token tagged with it.
        PushDispatcher.reportToken(6, token);
    }

    @Override
    public void register(Context context, String senderId, String applicationId, String log) {
        // No token request starts here; nothing is reported until onToken runs.
        NimLogger.log("hw push register, token comes through HWPushService");
    }

    @Override
    public boolean clearNotification(Context context) {
        // Nothing is cleared here.
        return false;
    }

    @Override
    public void onNotificationClick(Context context, Object param) {
    }
}
