package com.netease.yunxin.lite.util;

import android.os.Handler;

/** Stops a handler's looper once its queued work has run. */
public class LooperUtils {
    public static void quitSafely(Handler handler) {
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }
}
