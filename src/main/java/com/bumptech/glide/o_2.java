package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import request.ImageRequestOptions;

/**
 * One image request of a request manager: what to load, with which options, into which view. The
 * load joins the manager's requests, so it waits while the host is stopped and runs again on a
 * restart.
 */
public final class o_2 {
    private final s_2 manager;
    private final Class<?> type;
    private final Context context;
    private Object model;
    private ImageRequestOptions options;

    public o_2(b_2 glide, s_2 manager, Class<?> type, Context context) {
        this.manager = manager;
        this.type = type;
        this.context = context;
    }

    /** The thing to load: a url, a file, a resource. */
    public o_2 load(Object model) {
        this.model = model;
        return this;
    }

    /** Applies the options. */
    public o_2 w(ImageRequestOptions options) {
        this.options = options;
        return this;
    }

    /** Loads into the view. */
    public void z(ImageView view) {
        Runnable request = () -> {
            RequestBuilder<?> builder = Glide.with(context).as(type).load(model);
            if (options != null) {
                builder = builder.apply(options.a);
            }
            builder.into(view);
        };
        manager.d.requests.add(request);
        if (!manager.d.paused) {
            request.run();
        }
    }
}
