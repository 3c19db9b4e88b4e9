/*
 * Converts dp to pixels by scaling with the display density and rounding; for example, 10 dp at
 * density 2.75 gives 27.5, which rounds to 28.
 */
package com.netease.yunxin.nertc.ui.utils;

import android.content.Context;

/** Density conversion for the call screens. */
public final class Dip2PxKt {
    private Dip2PxKt() {
    }

    public static int dip2Px(int dip, Context context) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
