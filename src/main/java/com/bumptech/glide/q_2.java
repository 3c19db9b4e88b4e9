package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import targets.BaseViewTarget;
import transitions.ResourceTransition;

public final class q_2 extends BaseViewTarget {
    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource, ResourceTransition transition) {
    }

    public q_2(View view) {
        super(view);
    }
}
