package com.netease.nimlib.l;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Platform calls of newer API levels, kept apart from their callers. */
public class l_2 {

  /** The update download channel. */
  public static NotificationChannel c() {
    return new NotificationChannel("update_channel", "update", NotificationManager.IMPORTANCE_LOW);
  }

  /** Keeps the channel quiet: no sound, no vibration, no badge. */
  public static void m(NotificationChannel channel) {
    channel.setSound(null, null);
    channel.enableVibration(false);
    channel.setShowBadge(false);
  }

  /** Registers a receiver for this app's own broadcasts. */
  public static void q(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void r(Context context, Intent intent) {
    context.startForegroundService(intent);
  }
}
