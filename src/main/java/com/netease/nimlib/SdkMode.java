package com.netease.nimlib;

/**
 * Which process the SDK runs in. This SDK runs its business logic in the app's own process.
 */
public final class SdkMode {
    private SdkMode() {
    }

    public static boolean isBizProcess() {
        return true;
    }
}
