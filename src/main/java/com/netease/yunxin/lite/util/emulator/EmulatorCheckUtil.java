/*
 * Scores the device from four Build properties (FINGERPRINT, HARDWARE, MODEL and PRODUCT), adding
 * one point for each property that contains any of its listed words. isEmulator compares that
 * score, from 0 to 4, with a threshold held on one lazily built instance.
 */
package com.netease.yunxin.lite.util.emulator;

import android.os.Build;

/**
 * Scores how much the device looks like an emulator from its build properties; at or above the
 * threshold it counts as one.
 */
public class EmulatorCheckUtil {
    /**
     * This is volatile and checked twice in getSingleInstance, so only one instance is built and
     * other threads see it fully constructed.
     */
    private static volatile EmulatorCheckUtil instance;
    /**
     * With the default of 3, at least three of the four properties must match. A threshold of 0 or
     * below makes every device count, and one above 4 makes none count.
     */
    private int threshold = 3;

    public static EmulatorCheckUtil getSingleInstance() {
        if (instance == null) {
            synchronized (EmulatorCheckUtil.class) {
                if (instance == null) {
                    instance = new EmulatorCheckUtil();
                }
            }
        }
        return instance;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getSuspectCount() {
        int count = 0;
        // String.valueOf turns a null property into "null" instead of throwing.
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        String model = String.valueOf(Build.MODEL).toLowerCase();
        String product = String.valueOf(Build.PRODUCT).toLowerCase();
        if (fingerprint.contains("generic") || fingerprint.contains("emulator")) {
            count++;
        }
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("robolectric")) {
            count++;
        }
        if (model.contains("sdk") || model.contains("emulator")) {
            count++;
        }
        if (product.contains("sdk") || product.contains("emulator") || product.contains("robolectric")) {
            count++;
        }
        return count;
    }

    public boolean isEmulator() {
        // Example: matches on fingerprint and hardware alone score 2, which is below the default
        // 3, so the result is false.
        return getSuspectCount() >= threshold;
    }
}
