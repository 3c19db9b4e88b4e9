package k0;

import androidx.annotation.Nullable;

import l0.i_2;
import w.g0_2;

/** Told when an image request ends; returning true means the listener has shown the result. */
public interface f_2 {
    boolean onResourceReady(
            Object resource, Object model, i_2 target, u.a_2 dataSource, boolean isFirstResource);

    boolean onLoadFailed(@Nullable g0_2 e, Object model, i_2 target, boolean isFirstResource);
}
