package app.browser.resolve;

import android.util.Log;

/** The web core's log: to logcat, and to the encrypted file log once its buffer is set. */
public final class TbsLog {
    public static LogBuffer buffer;

    public static void info(String tag, String message) {
        Log.i(tag, message);
        write(tag, message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
        write(tag, message);
    }

    public static void error(Throwable error) {
        error("TbsLog", Log.getStackTraceString(error));
    }

    static void write(String tag, String message) {
        LogBuffer target = buffer;
        if (target != null) {
            target.append(" [" + tag + "] " + message);
        }
    }
}
