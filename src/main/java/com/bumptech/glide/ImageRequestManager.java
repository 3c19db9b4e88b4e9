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
 * An image loader's request manager: it joins its host's lifecycle (on the main thread, DeferredTask kind
 * 0), pauses its requests while the host is stopped and restarts them on reconnect (ConnectivityListener).
 */
public final class ImageRequestManager implements LifecycleListener {
    public final ImageLoader loader;
    public final Context context;
    public final LifecycleDispatcher lifecycle;
    public final TaskTracker tracker;
    public final ConnectivityListener connectivityListener;

    public ImageRequestManager(LifecycleDispatcher lifecycle, TaskTracker tracker) {
        this(null, null, lifecycle, tracker);
    }

    public ImageRequestManager(ImageLoader glide, Context context, LifecycleDispatcher lifecycle, TaskTracker tracker) {
        this.loader = glide;
        this.context = context;
        this.lifecycle = lifecycle;
        this.tracker = tracker;
        this.connectivityListener = new ConnectivityListener(this, tracker);
        new Handler(Looper.getMainLooper()).post(new DeferredTask(0, this));
    }

    /** A request to load a url as a drawable. */
    public ImageRequest load(String url) {
        return new ImageRequest(loader, this, Drawable.class, context).load(url);
    }

    /** A request that decodes a bitmap. */
    public ImageRequest asBitmap() {
        return new ImageRequest(loader, this, Bitmap.class, context);
    }

    /** Cancels the view's load and frees what it holds. */
    public void clear(ClearTarget target) {
        Glide.with(context).clear(target.view);
    }

    @Override
    public synchronized void onStart() {
        tracker.resume();
    }

    @Override
    public synchronized void onStop() {
        tracker.pause();
    }

    @Override
    public synchronized void onDestroy() {
        tracker.clear();
    }
}
