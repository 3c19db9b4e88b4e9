package com.netease.nimlib.l;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Platform calls of newer API levels, kept apart so that callers check the level first. */
public class ApiCompat {
    /** The download notifications' channel (API 26). */
    public static NotificationChannel createUpdateChannel() {
        return new NotificationChannel("update_channel", "Update", NotificationManager.IMPORTANCE_LOW);
    }

    /** Progress notifications make no sound (API 26). */
    public static void disableSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    /** Starts a service that goes to the foreground (API 26). */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /** Registers a receiver for the app's own broadcasts only (API 33). */
    public static void registerNotExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
