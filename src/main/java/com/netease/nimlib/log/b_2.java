package com.netease.nimlib.log;

/** Whether models print every field (verbose log) or only their keys. */
public class b_2 {
    public static boolean b() {
        return NimLogger.isVerbose();
    }
}
