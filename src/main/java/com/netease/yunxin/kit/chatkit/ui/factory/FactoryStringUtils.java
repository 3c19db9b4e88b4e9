package com.netease.yunxin.kit.chatkit.ui.factory;

/** Short string-building helper for logs that must not show user text. */
public class FactoryStringUtils {
    /** Appends the text's length in place of the text (or null), then the next part. */
    public static void appendText(String text, StringBuilder builder, String next) {
        builder.append(text == null ? "null" : "<" + text.length() + " chars>").append(next);
    }
}
