package com.netease.yunxin.lite.util;

import android.content.Context;
import android.provider.Settings;

/** Device facts reported with calls. */
public class SystemInformation {
    /** The device's Android id, or an empty string without a context. */
    public static String getDeviceId() {
        Context context = ContextUtils.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
