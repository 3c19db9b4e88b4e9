package com.netease.nimlib.sdk;

/**
 * Status bar notification settings.
 */
public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public Class<? extends android.app.Activity> notificationEntrance;
}
