/*
 * Wraps either a string value or an int id, together with a text key made from a one-letter prefix
 * and that value, and can rebuild a wrapper from such a key. The constructors fix the form and the
 * key once; parse reverses them by the prefix.
 */
package com.netease.nimlib.v2.team.request;

public class SessionKey {
    private final boolean stringBased;
    private int numericId;
    private String value;
    private final String key;

    public SessionKey(String value) {
        this.stringBased = true;
        this.value = value;
        // A null value still builds the key "Cnull", which parse reads back as the string "null".
        this.key = "C" + value;
    }

    public boolean isStringBased() {
        return stringBased;
    }

    /**
     * Keys prefixed with "C" carry a string value, keys prefixed with "L" a numeric id.
     */
    public static SessionKey parse(String key) {
        if (key == null) {
            return null;
        }
        try {
            // Any other prefix, or an "L" key whose rest is not an int (e.g. "L12a"), falls
            // through to the null return; the parse error is swallowed.
            if (key.startsWith("C") || key.startsWith("L")) {
                if (key.startsWith("C")) {
                    return new SessionKey(key.substring(1));
                } else {
                    return new SessionKey(Integer.parseInt(key.substring(1)));
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public SessionKey(int numericId) {
        this.stringBased = false;
        this.numericId = numericId;
        this.key = "L" + numericId;
    }

    public int getNumericId() {
        return numericId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
