package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import app.lifecycle.LifecycleDispatcher;
import listener.LifecycleListener;
import monitor.TaskTracker;

/**
 * An image loader's request manager: it joins its host's lifecycle (on the main thread, p_2 kind
 * 0), pauses its requests while the host is stopped and restarts them on reconnect (r_2).
 */
public final class s_2 implements LifecycleListener {
    public final b_2 a;
    public final Context b;
    public final LifecycleDispatcher c;
    public final TaskTracker d;
    public final r_2 e;

    public s_2(LifecycleDispatcher lifecycle, TaskTracker tracker) {
        this(null, null, lifecycle, tracker);
    }

    public s_2(b_2 glide, Context context, LifecycleDispatcher lifecycle, TaskTracker tracker) {
        this.a = glide;
        this.b = context;
        this.c = lifecycle;
        this.d = tracker;
        this.e = new r_2(this, tracker);
        new Handler(Looper.getMainLooper()).post(new p_2(0, this));
    }

    /** A request to load a url as a drawable. */
    public o_2 d(String url) {
        return new o_2(a, this, Drawable.class, b).load(url);
    }

    /** A request that decodes a bitmap. */
    public o_2 a() {
        return new o_2(a, this, Bitmap.class, b);
    }

    /** Cancels the view's load and frees what it holds. */
    public void b(q_2 target) {
        Glide.with(b).clear(target.view);
    }

    @Override
    public synchronized void onStart() {
        d.resume();
    }

    @Override
    public synchronized void onStop() {
        d.pause();
    }

    @Override
    public synchronized void onDestroy() {
        d.clear();
    }
}
