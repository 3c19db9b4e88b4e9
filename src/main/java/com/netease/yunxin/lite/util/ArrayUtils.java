package com.netease.yunxin.lite.util;

/** Array conversions. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The values as an int array; a null element becomes 0. */
    public static int[] toPrimitive(Integer[] values) {
        if (values == null) {
            return null;
        }
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] == null ? 0 : values[i];
        }
        return result;
    }
}
