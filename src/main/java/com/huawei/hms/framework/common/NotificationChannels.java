package com.huawei.hms.framework.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Notification-channel calls of Android 8 and later, kept apart from their callers. */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** Marks the start of the Android 8 channel setup; the calls below need nothing prepared. */
    public static void prepare() {
    }

    /** A channel with the given id and name at default importance. */
    public static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Posts the builder's notification on the given channel. */
    public static void setChannel(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }
}
