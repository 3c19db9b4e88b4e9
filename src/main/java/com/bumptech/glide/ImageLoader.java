package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import app.lifecycle.LifecycleDispatcher;
import monitor.TaskTracker;

/**
 * The image loader's entry: one per process, handing out a request manager for a context.
 * Loading itself is done by the served Glide library.
 */
public final class ImageLoader {
    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader get(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /** A request manager for this context. */
    public ImageRequestManager requestManager(Context context) {
        return new ImageRequestManager(this, context, new LifecycleDispatcher(), new TaskTracker());
    }

    public static ImageRequestManager with(Context context) {
        return get(context).requestManager(context);
    }

    /** A request manager for the view's context. */
    public static ImageRequestManager with(View view) {
        return get(view.getContext()).requestManager(view.getContext());
    }
}
