package com.netease.nimlib.sdk;

/**
 * When the link reconnects ({@link SDKOptions#reconnectStrategy}).
 */
public interface ReconnectStrategy {
}
