/*
 * Static process-wide state. initialize stores the application context derived from whatever
 * context it receives, and three getters return that one stored value. The remaining fields are
 * independent boolean switches, each with a plain setter and getter. Nothing resets them, so a
 * value lasts until the next setter call or the end of the process.
 */
package com.netease.yunxin.lite.util;

import android.content.Context;

/**
 * The process-wide application context the engine works with, and the switches it reads from
 * engine parameters (debug server, GL finish, adapter thread, GPU copy).
 */
public class ContextUtils {
    /**
     * Null until initialize runs, and set back to null when initialize is given null.
     */
    private static Context applicationContext;
    /**
     * All switches start false because static booleans default to false.
     */
    private static boolean debug;
    private static boolean useGlFinish;
    private static boolean useAdaptThread;
    private static boolean useGPUBaseProcess;
    private static boolean useCaptureObserverNewOption;
    private static boolean gpuCopyBlackList;

    /**
     * Stores getApplicationContext() of the argument, so an Activity passed in is not kept itself;
     * only its application context is.
     */
    public static void initialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return applicationContext;
    }

    /**
     * Returns the same field as getContext and getCurrentContext; the three differ only in name.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Not tracked separately: this returns the application context, never a current Activity.
     */
    public static Context getCurrentContext() {
        return applicationContext;
    }

    public static boolean getDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isUseGlFinish() {
        return useGlFinish;
    }

    public static void setUseGlFinish(boolean value) {
        useGlFinish = value;
    }

    public static boolean isUseAdaptThread() {
        return useAdaptThread;
    }

    public static void setUseAdaptThread(boolean value) {
        useAdaptThread = value;
    }

    public static boolean isUseGPUBaseProcess() {
        return useGPUBaseProcess;
    }

    public static void setUseGPUBaseProcess(boolean value) {
        useGPUBaseProcess = value;
    }

    public static boolean isUseCaptureObserverNewOption() {
        return useCaptureObserverNewOption;
    }

    public static void setUseCaptureObserverNewOption(boolean value) {
        useCaptureObserverNewOption = value;
    }

    public static boolean isGPUCopyBlackList() {
        return gpuCopyBlackList;
    }

    public static void setGPUCopyBlackList(boolean value) {
        gpuCopyBlackList = value;
    }
}
