package com.netease.yunxin.lite.util.catcher.extra;

import android.util.Log;

import com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Catches exceptions for the SDK and hands each to the components registered with it; the posted
 * steps (log a line, register a component, hand on a throwable) are its short statics.
 */
public class YXExceptionHandler {
    private final CopyOnWriteArrayList<YXCatcherComponent> components = new CopyOnWriteArrayList<>();

    /** Logs one line under the tag. */
    public static void a(String tag, String message) {
        Log.e(tag, message);
    }

    /** Hands the throwable to every registered component. */
    public static void b(YXExceptionHandler handler, Throwable throwable) {
        for (YXCatcherComponent component : handler.components) {
            component.onException(throwable);
        }
    }

    /** Registers a component, once. */
    public static void c(YXExceptionHandler handler, YXCatcherComponent component) {
        handler.components.addIfAbsent(component);
    }
}
