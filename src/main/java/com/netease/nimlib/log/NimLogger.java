package com.netease.nimlib.log;

import android.util.Log;

/**
 * The SDK's log: every line goes to the platform log under the tag "NIM". Debug and verbose output
 * (full model dumps) is on only when the level allows it.
 */
public class NimLogger {
    private static final String TAG = "NIM";

    private static volatile int level = Log.INFO;

    public static void setLevel(int level) {
        NimLogger.level = level;
    }

    public static boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    public static boolean isVerbose() {
        return level <= Log.VERBOSE;
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    static void log(int priority, String tag, String msg, Throwable e) {
        if (priority < level) {
            return;
        }
        String line = tag + ": " + msg;
        if (e != null) {
            line += '\n' + Log.getStackTraceString(e);
        }
        Log.println(priority, TAG, line);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        log(Log.ERROR, tag, msg, e);
    }
}
