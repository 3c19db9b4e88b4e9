package com.bumptech.glide;

/** How a loaded image enters its view: the transition it fades in with, or none. */
public final class a_2 {
    public m0.b_2 a;
}
