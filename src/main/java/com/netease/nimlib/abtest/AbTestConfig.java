package com.netease.nimlib.abtest;

/** Experiment switches of the link layer, at their default values. */
public class AbTestConfig {
    /** How long an IPv4/IPv6 race result stays valid. */
    public static long getMultiLinkResultTimeoutSeconds() {
        return 600;
    }

    /** Milliseconds a scheduled WebSocket probe may wait before it is dropped as stale. */
    public static long getWebSocketTaskMaxDelay() {
        return 10000;
    }
}
