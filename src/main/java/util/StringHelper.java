/*
 * These are thin wrappers over concatenation and StringBuilder appends, and builder only forwards
 * to builderOf. The concat family renders null as "null" the way + does, while builderOf and
 * builderFrom pass their first string to the StringBuilder constructor, which throws on null.
 */
package util;

/** String building shortcuts. */
public final class StringHelper {
    public static StringBuilder builderOf(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder builder(String a, String b, String c) {
        return builderOf(a, b, c);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder builderFrom(String a) {
        return new StringBuilder(a);
    }

    /**
     * Both parts are appended to sb itself, so the caller's builder keeps the added text after the
     * string is returned.
     */
    public static String appendAll(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(String a, int b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatAll(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * The ints are appended to a string rather than added, so concatWithInts("x", 1, "y", 2) gives
     * "x1y2".
     */
    public static String concatWithInts(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String prepend(String prefix, String s) {
        return prefix + s;
    }

    /**
     * The value goes through append(Object), so null appears as "null"; sb keeps the appended
     * text.
     */
    public static String appendAndClose(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String withSuffix(String s, String suffix) {
        return s + suffix;
    }
}
