/*
 * Drives keep-alive check points through the system alarm service so they can fire while the
 * device is idle. The constructor puts heartbeatCallback into HeartbeatService's static weak
 * reference. setCheckPoint schedules an exact wake-up alarm that starts HeartbeatService, whose
 * onStartCommand calls that callback, which then calls onCheckPoint. removeCheckPoint cancels the
 * pending alarm.
 */
package com.netease.nimlib.push.net;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.util.TimeUtils;

import java.lang.ref.WeakReference;

public abstract class AlarmManagerKeepAlive extends KeepAliveStrategy {
    /**
     * This instance holds the callback strongly because HeartbeatService keeps only a weak
     * reference to it; once the instance is unreachable the callback can be collected, and later
     * alarms then do nothing.
     */
    private final TimeUtils.ResultCallback<Boolean> heartbeatCallback = new TimeUtils.ResultCallback<Boolean>() {
        @Override
        public void onResult(Boolean data) {
            Logger.d("AlarmManagerKeepAlive", "HeartbeatService callback:" + data);
            onCheckPoint();
        }
    };

    public AlarmManagerKeepAlive() {
        try {
            Logger.d("AlarmManagerKeepAlive", "AlarmManagerKeepAlive constructor");
            // The static slot holds a single callback, so the most recently constructed instance
            // replaces any earlier one.
            HeartbeatService.keepAliveCallback = new WeakReference<>(heartbeatCallback);
        } catch (Throwable e) {
            Logger.e("AlarmManagerKeepAlive", "constructor", e);
        }
    }

    private synchronized void startAlarm(long interval) {
        try {
            Logger.d("AlarmManagerKeepAlive", "start keep alive alarm, delay=" + interval);
            AlarmManager alarmManager = (AlarmManager) NimContext.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(NimContext.getContext(), HeartbeatService.class);
            // stopAlarm builds the same request code 0 and the same service Intent, so its cancel
            // call matches this PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getService(NimContext.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // RTC_WAKEUP takes a wall-clock time, so a delay of 30000 fires 30 seconds from now
            // and wakes the device, even in idle mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, pendingIntent);
        } catch (Throwable e) {
            Logger.e("AlarmManagerKeepAlive", "startAlarm", e);
        }
    }

    @Override
    public void setCheckPoint(long delay) {
        Logger.d("AlarmManagerKeepAlive", "AlarmManagerKeepAlive setCheckPoint delay = " + delay);
        startAlarm(delay);
    }

    public synchronized static void stopAlarm() {
        try {
            Logger.d("AlarmManagerKeepAlive", "stop keep alive alarmManager");
            AlarmManager alarmManager = (AlarmManager) NimContext.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(NimContext.getContext(), HeartbeatService.class);
            PendingIntent pendingIntent = PendingIntent.getService(NimContext.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        } catch (Throwable e) {
            Logger.e("AlarmManagerKeepAlive", "stopAlarm", e);
        }
    }

    @Override
    public void removeCheckPoint() {
        Logger.d("AlarmManagerKeepAlive", "AlarmManagerKeepAlive removeCheckPoint");
        stopAlarm();
    }
}
