/*
 * Each method compares the running SDK_INT with one API level and returns true at that level or
 * above. Callers use them to guard calls that only newer platform versions support.
 */
package com.netease.yunxin.lite.util;

import android.os.Build;

/** Android version checks. */
public class Compatibility {
    public static boolean runningOnLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean runningOnMarshmallowOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean runningOnNougatOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean runningOnOreoOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
