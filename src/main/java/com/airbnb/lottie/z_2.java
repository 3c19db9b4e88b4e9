package com.airbnb.lottie;

/** Checks a flow element is present before it is consumed. */
public final class z_2 {
    public static void a(Object element) {
        if (element == null) {
            throw new NullPointerException("null cannot be cast to non-null type");
        }
    }
}
