package com.netease.nimlib.mixpush.core;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.MixPushSettings;
import com.netease.nimlib.mixpush.fcm.FCM;
import com.netease.nimlib.mixpush.fcm.FCMLocalChecker;
import com.netease.nimlib.mixpush.honor.HonorLocalChecker;
import com.netease.nimlib.mixpush.honor.HonorPush;
import com.netease.nimlib.mixpush.hw.HWPush;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the vendor push channels by type (6 Huawei, 8 Firebase, 11 Honor), registers those whose
 * checks pass, and keeps the token each one reports for the server.
 */
public class PushDispatcher {
    private static final Map<Integer, PushChannel> channels = new HashMap<>();
    private static final Map<Integer, String> tokens = new HashMap<>();

    public static synchronized PushChannel getPushChannel(int pushType) {
        PushChannel channel = channels.get(pushType);
        if (channel == null) {
            switch (pushType) {
                case 6:
                    channel = new HWPush();
                    break;
                case 8:
                    channel = new FCM();
                    break;
                case 11:
                    channel = new HonorPush();
                    break;
                default:
                    return null;
            }
            channels.put(pushType, channel);
        }
        return channel;
    }

    private static PushChecker getChecker(int pushType) {
        switch (pushType) {
            case 8:
                return new FCMLocalChecker(pushType);
            case 11:
                return new HonorLocalChecker(pushType);
            default:
                return null;
        }
    }

    /** Registers the channels whose certificate the app configured: Huawei, Firebase, Honor. */
    public static void init(Context context, MixPushConfig config) {
        if (config.hwCertificateName != null) {
            register(context, 6, config.hwAppId);
        }
        if (config.fcmCertificateName != null) {
            register(context, 8, null);
        }
        if (config.honorCertificateName != null) {
            register(context, 11, null);
        }
    }

    /** Registers the channel of this type when its checks pass; false when they fail. */
    public static boolean register(Context context, int pushType, String senderId) {
        PushChannel channel = getPushChannel(pushType);
        PushChecker checker = getChecker(pushType);
        if (channel == null || (checker != null && !checker.check(context))) {
            NimLogger.log("mix push type " + pushType + " not available");
            return false;
        }
        channel.register(context, senderId, context.getPackageName(), null);
        return true;
    }

    public static synchronized void reportToken(int pushType, String token) {
        NimLogger.log("mix push report token, type=" + pushType + ", token=" + token);
        tokens.put(pushType, token);
    }

    /** The last token that the channel of this type reported, null before any. */
    public static synchronized String getToken(int pushType) {
        return tokens.get(pushType);
    }

    /** Opens the notification entrance (the launcher by default) with the push payload as extras. */
    public static void handleNotificationClick(Context context, Map<String, String> payload, MixPushSettings settings) {
        Intent intent = settings.getEntrance() != null ? new Intent(context, settings.getEntrance())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
