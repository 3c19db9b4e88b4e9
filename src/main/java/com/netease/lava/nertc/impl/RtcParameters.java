/*
 * Stores engine settings as objects in an insertion-ordered map and reads them back with lenient
 * typed conversion. Every method synchronizes on the instance, so threads calling setters and
 * getters see one consistent map.
 */
package com.netease.lava.nertc.impl;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Raw engine settings by name. A missing or mistyped value reads as false, 0 or null. */
public class RtcParameters {
    /**
     * LinkedHashMap keeps keys in the order they were first set, and setting a key again replaces
     * its value without moving it.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized void setObject(String key, Object value) {
        values.put(key, value);
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized Object getObject(String key) {
        return values.get(key);
    }

    public synchronized boolean getBoolean(String key) {
        Object value = values.get(key);
        // A Boolean is returned as is. Any other value is parsed from its text, so "TRUE" gives
        // true, 1 gives false and null gives false.
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    public synchronized int getInteger(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            // Numbers are narrowed with intValue, so 3.9 gives 3 and a Long above
            // Integer.MAX_VALUE wraps.
            return ((Number) value).intValue();
        }
        try {
            // Text such as "42" parses to 42, while null, "abc" or "4.5" give 0.
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public synchronized void removeParameters(String key) {
        values.remove(key);
    }

    public synchronized Set<String> keys() {
        // Returns a copy, so callers can iterate while others change the map; being a HashSet, the
        // copy loses insertion order.
        return new HashSet<>(values.keySet());
    }
}
