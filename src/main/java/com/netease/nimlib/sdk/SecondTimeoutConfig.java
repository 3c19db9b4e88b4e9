package com.netease.nimlib.sdk;

/**
 * A timeout in seconds ({@link SDKOptions#secondTimeoutForSendMessage}).
 */
public class SecondTimeoutConfig {
}
