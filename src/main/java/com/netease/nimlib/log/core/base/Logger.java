package com.netease.nimlib.log.core.base;

import com.netease.nimlib.log.NimLogger;

/** Tagged log of the SDK's business layer, written through {@link NimLogger}. */
public class Logger {
    public static void d(String tag, String msg) {
        NimLogger.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        NimLogger.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        NimLogger.e(tag, msg, null);
    }
}
