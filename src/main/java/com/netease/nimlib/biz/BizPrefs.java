/*
 * Reads and writes string values in one shared preferences file. The file is opened in
 * multi-process mode, so values one process writes can be read by another.
 */
package com.netease.nimlib.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimContext;

/** Preferences that the biz process writes and the push process reads. */
public class BizPrefs {
    private static SharedPreferences prefs() {
        // The context comes from SdkState, so SdkState.init must have run first.
        return NimContext.getContext().getSharedPreferences("NIMSDK_BIZ", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply saves to disk asynchronously and does not report failure.
        prefs().edit().putString(key, value).apply();
    }
}
