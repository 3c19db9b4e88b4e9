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
public final class ImageRequest {
    private final ImageRequestManager manager;
    private final Class<?> type;
    private final Context context;
    private Object model;
    private ImageRequestOptions options;
    private k0.LoadListener listener;
    private ImageTransition transition;

    public ImageRequest(ImageLoader glide, ImageRequestManager manager, Class<?> type, Context context) {
        this.manager = manager;
        this.type = type;
        this.context = context;
    }

    /** The thing to load: a url, a file, a resource. */
    public ImageRequest load(Object model) {
        this.model = model;
        return this;
    }

    /** Tells the listener how the request ends. */
    public ImageRequest listener(k0.LoadListener listener) {
        this.listener = listener;
        return this;
    }

    /** How the image enters the view. */
    public ImageRequest transition(ImageTransition transition) {
        this.transition = transition;
        return this;
    }

    /** Applies the options. */
    public ImageRequest apply(ImageRequestOptions options) {
        this.options = options;
        return this;
    }

    /** Loads into the view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void into(ImageView view) {
        run(() -> {
            RequestBuilder<Object> builder = builder(null);
            if (transition != null && transition.crossFade != null) {
                builder = builder.transition(
                        (TransitionOptions) DrawableTransitionOptions.with(transition.crossFade.factory));
            }
            builder.into(view);
        });
    }

    /**
     * Loads into the target, at its size; the results reach it through the executor. The options
     * are this request's own.
     */
    @SuppressWarnings("unchecked")
    public <T> void into(l0.SizedTarget<T> target, @Nullable k0.LoadListener targetListener, ImageRequest requestOptions, Executor executor) {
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
    private RequestBuilder<Object> builder(@Nullable l0.LoadTarget target) {
        RequestBuilder<Object> builder = (RequestBuilder<Object>) Glide.with(context).as(type).load(model);
        if (options != null) {
            builder = builder.apply(options.a);
        }
        if (listener != null) {
            builder = builder.listener(relay(listener, target));
        }
        return builder;
    }

    private static RequestListener<Object> relay(k0.LoadListener listener, @Nullable l0.LoadTarget target) {
        return new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> t, boolean isFirst) {
                return listener.onLoadFailed(e == null ? null : new w.ImageLoadException(e), model, target, isFirst);
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> t, DataSource dataSource, boolean isFirst) {
                return listener.onResourceReady(resource, model, target, dataSource, isFirst);
            }
        };
    }

    /** The request joins the manager's requests and runs unless the host is stopped. */
    private void run(Runnable request) {
        manager.tracker.requests.add(request);
        if (!manager.tracker.paused) {
            request.run();
        }
    }
}
