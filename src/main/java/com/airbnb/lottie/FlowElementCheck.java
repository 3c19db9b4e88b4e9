package com.airbnb.lottie;

/** Checks a flow element is present before it is consumed. */
public final class FlowElementCheck {
    public static void requirePresent(Object element) {
        if (element == null) {
            throw new NullPointerException("null cannot be cast to non-null type");
        }
    }
}
