package com.netease.nimlib.sdk;

/**
 * Status bar notification settings ({@link SDKOptions#statusBarNotificationConfig}).
 */
public class StatusBarNotificationConfig {
}
