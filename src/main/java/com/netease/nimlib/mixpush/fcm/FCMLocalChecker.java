/*
 * Tells the push core whether the FCM channel can be used, from a status check, a manifest check
 * that always passes and a class lookup for the Firebase SDK.
 */
package com.netease.nimlib.mixpush.fcm;

import android.content.Context;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.core.PushChecker;

public class FCMLocalChecker extends PushChecker {

    public FCMLocalChecker(int pushType) {
        super(pushType);
    }

    @Override
    public boolean isFrameWorkSupport(Context context) {
        return ExternalEglTask.getStatus() == 2;
    }

    @Override
    public boolean isManifestConfig(Context context) {
        return true;
    }

    @Override
    public boolean isPushSDKFinder() {
        try {
            // Only presence on the classpath is tested; any Throwable yields false.
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
            NimLogger.log("fcm push sdk find");
            return true;
        } catch (Throwable t) {
            NimLogger.log("fcm push sdk not find");
            return false;
        }
    }
}
