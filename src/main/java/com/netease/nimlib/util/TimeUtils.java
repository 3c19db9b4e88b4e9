package com.netease.nimlib.util;

/** Clock and callback shapes shared by the link layer. */
public class TimeUtils {
    /** One result handed back asynchronously. */
    public interface ResultCallback<T> {
        void onResult(T data);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
