package com.netease.yunxin.lite.model;

import java.util.ArrayDeque;

/**
 * A small pool of reusable objects. obtain() hands out a pooled object or a new one from the
 * callback; release() clears it through the callback and keeps it while the pool has room.
 */
public class LiteMemoryPool<T> {
    /** Creates the pool's objects and clears each one as it comes back. */
    public interface OnPoolCallback<T> {
        void onObjectBackToPool(T object);

        T onObjectObtain();
    }

    private final int capacity;
    private final OnPoolCallback<T> callback;
    private final ArrayDeque<T> pool = new ArrayDeque<>();

    public LiteMemoryPool(int capacity, OnPoolCallback<T> callback) {
        this.capacity = capacity;
        this.callback = callback;
    }

    public synchronized T obtain() {
        T object = pool.poll();
        return object != null ? object : callback.onObjectObtain();
    }

    public synchronized void release(T object) {
        if (object == null) {
            return;
        }
        callback.onObjectBackToPool(object);
        if (pool.size() < capacity && !pool.contains(object)) {
            pool.push(object);
        }
    }
}
