package k0;

import androidx.annotation.Nullable;

import l0.LoadTarget;
import w.g0_2;

/** Told when an image request ends; returning true means the listener has shown the result. */
public interface LoadListener {
    boolean onResourceReady(
            Object resource, Object model, LoadTarget target, u.a_2 dataSource, boolean isFirstResource);

    boolean onLoadFailed(@Nullable g0_2 e, Object model, LoadTarget target, boolean isFirstResource);
}
