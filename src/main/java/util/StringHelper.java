package util;

/** String building helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    /** Appends value and then suffix, and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
