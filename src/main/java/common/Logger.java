/*
 * Formats the component loader's log lines at three levels and writes each one to logcat under a
 * single tag. The finished line then goes to the shared delegate's handler when one is set. info,
 * warn and error all funnel into write, which applies String.format to the arguments and appends a
 * stack trace when the last argument is a Throwable.
 */
package common;

import android.util.Log;

/** The component loader's log: lines go to logcat and, once a handler is set, to that handler. */
public final class Logger {
    public static final Logger delegate = new Logger();
    /**
     * Volatile so that a handler set on one thread is seen by write on any other thread.
     */
    public volatile handlers.MultiHandler handler;

    public static void info(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    public static void warn(String message, Object... args) {
        write(Log.WARN, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    static void write(int level, String message, Object... args) {
        String line = message;
        Throwable error = null;
        if (args != null && args.length > 0) {
            // A trailing Throwable is still passed to String.format as an argument; for example
            // warn("failed %s", e) formats e's toString and then appends its full stack trace.
            if (args[args.length - 1] instanceof Throwable) {
                error = (Throwable) args[args.length - 1];
            }
            try {
                line = String.format(message, args);
            } catch (RuntimeException e) {
                line = message;
            }
        }
        if (error != null) {
            line = line + "\n" + Log.getStackTraceString(error);
        }
        Log.println(level, "LorriTra", line);
        // The handler is read once into a local, so a concurrent change cannot make it null
        // between the check and publish.
        handlers.MultiHandler target = delegate.handler;
        if (target != null) {
            target.publish(line);
        }
    }
}
