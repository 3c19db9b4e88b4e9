package com.netease.nimlib.sdk;

/**
 * Delay before the next reconnect attempt.
 */
public interface ReconnectStrategy {
    long getReconnectDelay(int attempt);
}
