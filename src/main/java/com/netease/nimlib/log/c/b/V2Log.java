package com.netease.nimlib.log.c.b;

import com.netease.nimlib.log.NimLogger;

/** Short-named log entry points of the V2 layer; receiptInfo logs under the receipts' own tag. */
public class V2Log {
    public static void receiptInfo(String msg) {
        NimLogger.i("V2NIMReceipts", msg);
    }

    public static void d(String tag, String msg) {
        NimLogger.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        NimLogger.e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        NimLogger.e(tag, msg, e);
    }

    public static void f(String tag, String msg) {
        NimLogger.e(tag, msg, null);
    }
}
