package com.netease.nimlib.log;

/** Whether models print every field (verbose log) or only their keys. */
public class ModelLog {
    public static boolean isVerbose() {
        return NimLogger.isVerbose();
    }
}
