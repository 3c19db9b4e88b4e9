package com.netease.nimlib.push.packet.property;

import java.util.HashMap;
import java.util.Map;

/** The protocol's property bag: values by integer tag, carried as text. */
public class PacketProperty {
    private final Map<Integer, String> values = new HashMap<>();

    public PacketProperty put(int tag, String value) {
        values.put(tag, value);
        return this;
    }

    public PacketProperty put(int tag, long value) {
        values.put(tag, String.valueOf(value));
        return this;
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    /** 0 for an absent or non-numeric value. */
    public long getLong(int tag) {
        try {
            return Long.parseLong(values.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
