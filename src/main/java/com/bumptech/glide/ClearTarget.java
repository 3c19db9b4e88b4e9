/*
 * A view target whose own overrides ignore both load outcomes, so neither a failure drawable nor a
 * ready resource is used here.
 */
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import targets.BaseViewTarget;
import transitions.ResourceTransition;

public final class ClearTarget extends BaseViewTarget {
    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource, ResourceTransition transition) {
    }

    public ClearTarget(View view) {
        super(view);
    }
}
