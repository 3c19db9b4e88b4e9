/*
 * Drops messages below a process-wide minimum severity and prints the rest to logcat, mapping
 * error, warning and info to their Android priorities and detail info to debug.
 */
package com.netease.lava.webrtc;

import android.util.Log;

/** Engine log: tagged lines to android.util.Log at or above the enabled severity. */
public class Logging {
    public enum Severity { LS_SENSITIVE, LS_VERBOSE, LS_DETAIL_INFO, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    /**
     * Volatile, so a change made on one thread is seen by loggers on others; the default drops d()
     * output.
     */
    private static volatile Severity minSeverity = Severity.LS_INFO;

    public static void enableLogToDebugOutput(Severity severity) {
        minSeverity = severity;
    }

    private static void log(Severity severity, String tag, String message, Throwable e) {
        // Relies on the enum running from most to least verbose; with LS_NONE as the minimum every
        // call here is dropped.
        if (severity.ordinal() < minSeverity.ordinal()) {
            return;
        }
        int priority = severity == Severity.LS_ERROR ? Log.ERROR : severity == Severity.LS_WARNING ? Log.WARN
                : severity == Severity.LS_INFO ? Log.INFO : Log.DEBUG;
        // A throwable's stack trace follows the message after a newline.
        Log.println(priority, tag, e == null ? message : message + '\n' + Log.getStackTraceString(e));
    }

    public static void d(String tag, String message) {
        log(Severity.LS_DETAIL_INFO, tag, message, null);
    }

    public static void i(String tag, String message) {
        log(Severity.LS_INFO, tag, message, null);
    }

    public static void w(String tag, String message) {
        log(Severity.LS_WARNING, tag, message, null);
    }

    public static void e(String tag, String message) {
        log(Severity.LS_ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable e) {
        log(Severity.LS_ERROR, tag, message, e);
    }
}
