package com.netease.yunxin.kit.chatkit.ui.factory;

/** Short string-building helper. */
public class StringBuilderUtil {
    /** Appends value and end, and returns the whole text. */
    public static String appendAndToString(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }
}
