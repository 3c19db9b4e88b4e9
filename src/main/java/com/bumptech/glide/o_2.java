package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.Executor;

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
    private k0.f_2 listener;
    private a_2 transition;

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

    public o_2 C(Object model) {
        return load(model);
    }

    /** Tells the listener how the request ends. */
    public o_2 B(k0.f_2 listener) {
        this.listener = listener;
        return this;
    }

    /** How the image enters the view. */
    public o_2 D(a_2 transition) {
        this.transition = transition;
        return this;
    }

    /** Applies the options. */
    public o_2 w(ImageRequestOptions options) {
        this.options = options;
        return this;
    }

    /** Loads into the view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void z(ImageView view) {
        run(() -> {
            RequestBuilder<Object> builder = builder(null);
            if (transition != null && transition.a != null) {
                builder = builder.transition(
                        (TransitionOptions) DrawableTransitionOptions.with(transition.a.a));
            }
            builder.into(view);
        });
    }

    /**
     * Loads into the target, at its size; the results reach it through the executor. The options
     * are this request's own.
     */
    @SuppressWarnings("unchecked")
    public <T> void A(l0.c_2<T> target, @Nullable k0.f_2 targetListener, o_2 requestOptions, Executor executor) {
        run(() -> {
            RequestBuilder<Object> builder = builder(target);
            if (targetListener != null) {
                builder = builder.addListener(relay(targetListener, target));
            }
            builder.into(new CustomTarget<Object>(target.width, target.height) {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> t) {
                    executor.execute(() -> target.onResourceReady((T) resource, null));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    executor.execute(() -> target.onLoadCleared(placeholder));
                }
            });
        });
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder<Object> builder(@Nullable l0.i_2 target) {
        RequestBuilder<Object> builder = (RequestBuilder<Object>) Glide.with(context).as(type).load(model);
        if (options != null) {
            builder = builder.apply(options.a);
        }
        if (listener != null) {
            builder = builder.listener(relay(listener, target));
        }
        return builder;
    }

    private static RequestListener<Object> relay(k0.f_2 listener, @Nullable l0.i_2 target) {
        return new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> t, boolean isFirst) {
                return listener.onLoadFailed(e == null ? null : new w.g0_2(e), model, target, isFirst);
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> t, DataSource dataSource, boolean isFirst) {
                return listener.onResourceReady(resource, model, target, u.a_2.valueOf(dataSource.name()), isFirst);
            }
        };
    }

    /** The request joins the manager's requests and runs unless the host is stopped. */
    private void run(Runnable request) {
        manager.d.requests.add(request);
        if (!manager.d.paused) {
            request.run();
        }
    }
}
