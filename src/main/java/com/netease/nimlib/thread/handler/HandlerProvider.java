/*
 * Process-wide cache of named background handlers whose threads are never quit or removed, so each
 * distinct name costs one live thread.
 */
package com.netease.nimlib.thread.handler;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/** One background handler per name, each on its own HandlerThread, created on first use. */
public class HandlerProvider {
    private static final HandlerProvider INSTANCE = new HandlerProvider();

    private final Map<String, Handler> handlers = new HashMap<>();

    public static HandlerProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent first calls with one name share a single thread.
     */
    public synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            // Started first because getLooper returns null for a thread that is not alive.
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }
}
