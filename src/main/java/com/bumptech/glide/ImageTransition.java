package com.bumptech.glide;

/** How a loaded image enters its view: the transition it fades in with, or none. */
public final class ImageTransition {
    public m0.CrossFade crossFade;
}
