/*
 * Prefixes log messages with [UriUtil] and writes them as warnings under the given tag.
 */
package uriutil;

import android.util.Log;

import java.util.regex.Pattern;

/** URL log helpers. */
public final class UriUtil {
    /**
     * Matches a single backslash or hash character.
     */
    public static final Pattern PATTERN = Pattern.compile("[\\\\#]");

    public static String wrap(String message) {
        return "[UriUtil] " + message;
    }

    public static void warn(String tag, String message) {
        Log.w(tag, wrap(message));
    }
}
