package com.netease.nimlib.push;

import android.content.SharedPreferences;

import com.netease.nimlib.NimContext;

import java.util.UUID;

/** The push side's identity of this device: an id made once per installation and kept in prefs. */
public class PushManager {
    private static String deviceId;

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences prefs = NimContext.getContext().getSharedPreferences("NIMSDK_DEVICE", 0);
            deviceId = prefs.getString("deviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", deviceId).apply();
            }
        }
        return deviceId;
    }
}
