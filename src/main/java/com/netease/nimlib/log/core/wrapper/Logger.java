package com.netease.nimlib.log.core.wrapper;

import com.netease.nimlib.log.NimLogger;

/** Tagged log of the link layer, written through {@link NimLogger}. */
public class Logger {
    public static void d(String tag, String msg) {
        NimLogger.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        NimLogger.e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        NimLogger.e(tag, msg, e);
    }
}
