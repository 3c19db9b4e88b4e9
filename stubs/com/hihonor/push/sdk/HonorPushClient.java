package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the Honor push SDK's client (the SDK is not served). Honor push works on Honor
 * devices (Build.MANUFACTURER "HONOR"); the token is made from the app's package and the device id
 * of the context that was checked, and fails before any check.
 */
public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        this.context = context.getApplicationContext();
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null || !"HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            callback.onFailure(8002001, "honor push not supported or not initialized");
            return;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess(UUID.nameUUIDFromBytes((context.getPackageName() + "/" + deviceId).getBytes()).toString());
    }
}
