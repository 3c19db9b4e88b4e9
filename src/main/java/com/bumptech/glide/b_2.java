package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import app.lifecycle.LifecycleDispatcher;
import monitor.TaskTracker;

/**
 * The image loader's entry: one per process, handing out a request manager for a context.
 * Loading itself is done by the served Glide library.
 */
public final class b_2 {
    private static volatile b_2 instance;

    private b_2() {
    }

    public static b_2 c(Context context) {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    instance = new b_2();
                }
            }
        }
        return instance;
    }

    /** A request manager for this context. */
    public s_2 f(Context context) {
        return new s_2(this, context, new LifecycleDispatcher(), new TaskTracker());
    }

    public static s_2 e(Context context) {
        return c(context).f(context);
    }

    /** A request manager for the view's context. */
    public static s_2 f(View view) {
        return c(view.getContext()).f(view.getContext());
    }
}
