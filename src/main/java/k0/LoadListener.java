package k0;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import l0.LoadTarget;
import w.ImageLoadException;

/** Told when an image request ends; returning true means the listener has shown the result. */
public interface LoadListener {
    boolean onResourceReady(
            Object resource, Object model, LoadTarget target, DataSource dataSource, boolean isFirstResource);

    boolean onLoadFailed(@Nullable ImageLoadException e, Object model, LoadTarget target, boolean isFirstResource);
}
