package com.netease.nimlib.sdk;

/**
 * A timeout in seconds.
 */
public class SecondTimeoutConfig {
    private final int timeout;

    public SecondTimeoutConfig(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
