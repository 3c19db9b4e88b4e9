package l0;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A target of a fixed size that hands the loaded resource to the caller's code. */
public abstract class SizedTarget<T> implements LoadTarget {
    public final int width;
    public final int height;

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void onResourceReady(@NonNull T resource, @Nullable m0.LoadTransition<? super T> transition);

    /** The resource is released; the caller drops its references to it. */
    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}
