package com.netease.yunxin.lite.util;

import java.lang.reflect.Field;

/** Argument checks that throw on a missing value. */
public final class Checker {
    private Checker() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        return value;
    }
}
