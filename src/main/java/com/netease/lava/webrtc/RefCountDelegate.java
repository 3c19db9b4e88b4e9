/*
 * Keeps a thread-safe reference count that starts at one for the creator. retain and release
 * change it atomically, and the release callback runs on whichever thread's release brings it to
 * zero.
 */
package com.netease.lava.webrtc;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts references and runs the release callback when the count drops to zero. */
public class RefCountDelegate implements RefCounted {
    private final AtomicInteger refCount = new AtomicInteger(1);
    private final Runnable releaseCallback;

    public RefCountDelegate(Runnable releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    @Override
    public void retain() {
        // A result below two means the count was already zero or less, so the object had been
        // released before this call.
        if (refCount.incrementAndGet() < 2) {
            throw new IllegalStateException("retain() called on an object with refcount < 1");
        }
    }

    @Override
    public void release() {
        int count = refCount.decrementAndGet();
        if (count < 0) {
            throw new IllegalStateException("release() called on an object with refcount < 1");
        }
        if (count == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }

    public int getRefCount() {
        return refCount.get();
    }
}
