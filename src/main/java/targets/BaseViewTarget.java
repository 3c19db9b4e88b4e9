/*
 * A base for load targets tied to one view that is fixed at construction. Subclasses receive
 * either a failure drawable or the ready resource with its transition.
 */
package targets;

import android.graphics.drawable.Drawable;
import android.view.View;

import transitions.ResourceTransition;

/** A load target bound to a view. */
public abstract class BaseViewTarget {
    public final View view;

    public BaseViewTarget(View view) {
        this.view = view;
    }

    public abstract void onLoadFailed(Drawable drawable);

    public abstract void onResourceReady(Object resource, ResourceTransition transition);
}
