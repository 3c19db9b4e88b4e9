/*
 * Runs as a bound Android service: binding reads notification settings, a wake-lock duration and
 * an app key from the intent, shows a foreground notification, holds a timed partial wake lock,
 * and starts an Authenticate check. The check's outcome comes back through result(), which stops
 * the service on failure and sets the stopService flag that clients read through
 * ForegroundBinder.serviceStop(). Unbinding removes the notification and releases the wake lock
 * and the Authenticate instance, while onDestroy releases only the Authenticate instance. Within
 * startForegroundService the notification is always built before startForeground uses it, and the
 * wake lock is taken last.
 */
package com.netease.lava.nertc.foreground;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.huawei.hms.framework.common.NotificationChannels;
import com.netease.lava.webrtc.Logging;

import java.lang.reflect.Method;

public class ForegroundService extends Service implements Authenticate.AuthenticateCallback{
    private static final String TAG = "ForegroundService";
    /**
     * Default wake-lock timeout in milliseconds: 10 * 60 * 1000 = 600000, which is ten minutes.
     */
    private static final long default_time = 10 * 60 * 1000;
    /**
     * Id passed to both startForeground paths; Android rejects an id of 0 here, and 0x10000 is
     * 65536.
     */
    private static final int NOTIFICATION_ID = 0x10000;
    /**
     * Set to false by each foreground setup, and to true by onDestroy or a failed result;
     * ForegroundBinder.serviceStop() reports it.
     */
    private boolean stopService;

    private PowerManager.WakeLock wakeLock;
    private Notification foreNotification;
    /**
     * Wake-lock timeout in milliseconds, taken from the bind intent and reset to ten minutes in
     * onUnbind.
     */
    private long backgroundTime;

    // 前台通知所需参数
    private RemoteViews remoteViews;
    private Intent pendIntent;
    /**
     * Drawable resource ids for the small and large icons; -1 means none was supplied, and that
     * icon is then left unset.
     */
    private int icon;
    private int LargeIcon;
    private String title = "ForegroundService";
    private String content = "ForegroundService";

    private Authenticate authenticate;
    private String G2AppKey;

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // A lock object that is still set is left alone, so a repeated start does not renew the
        // timeout; releaseWakeLock clears the field so the next start acquires a new lock.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            if (null != wakeLock) {
                // Timed acquire: the system drops the lock by itself after backgroundTime ms, for
                // example 600000 ms with the default.
                wakeLock.acquire(backgroundTime);
                Logging.i(TAG, "acquire wakeLock successful.");
            }
        }
    }

    /**
     * 创建前台通知，安卓8.0及以上设备先创建NotificationChannel
     */
    private void createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.prepare();
            // The title is passed for both arguments, and setChannel later links the builder using
            // the same title, so these two calls must stay in step.
            NotificationChannel notificationChannel = NotificationChannels.create(title, title);
            notificationChannel.setDescription(content);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Target of the notification tap: the caller's intent if given, else the app's launch
        // intent, else an empty Intent.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Intent defaultIntent = launchIntent != null ? launchIntent : new Intent();
        Intent mainIntent = pendIntent != null ? pendIntent : defaultIntent;

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),0, mainIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setContentText(content);

        if (null != remoteViews) {
            // When supplied, the caller's RemoteViews layout takes the place of the standard title
            // and text layout.
            notificationBuilder.setContent(remoteViews);
        }

        if (icon != -1) {
            notificationBuilder.setSmallIcon(icon);
        }

        if (LargeIcon != -1) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), LargeIcon));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.setChannel(notificationBuilder, title);
        }

        // Stored for startForeground, which runs next in startForegroundService and reads this
        // field.
        foreNotification = notificationBuilder.build();
    }

    /**
     * 释放权鉴模块
     */
    private void releaseAuth() {
        try {
            if (authenticate != null) {
                authenticate.release();
                // Clearing the field makes later calls no-ops, since onUnbind and onDestroy can
                // both reach here.
                authenticate = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放唤醒锁
     */
    private void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                // A timed lock may already have expired, and releasing a lock that is not held
                // throws, so the state is checked first.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
                Logging.i(TAG, "release wake lock successful.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动前台服务，对安卓10.0及以上设备做了适配
     */
    private void startForeground() {
        Method foregroundMethod = null;
        try {
            // Probes by reflection for the public three-argument startForeground; if it is absent,
            // the method stays null and the two-argument path is used.
            foregroundMethod = getClass().getMethod("startForeground", int.class, Notification.class, int.class);
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "Not found startForeground(I,Notification,I) method.");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && null != foregroundMethod) {

            try {
                // On API 29+ the helper is tried first; if it throws, any foreground state is
                // removed and the plain two-argument call is made with the same notification.
                com.google.android.material.snackbar.ForegroundServiceCompat.startForeground(this, foreNotification);
            } catch (Exception e) {
                e.printStackTrace();
                stopForeground(true);
                startForeground(NOTIFICATION_ID, foreNotification);
            }

        } else {
            startForeground(NOTIFICATION_ID, foreNotification);
        }
    }

    private void startForegroundService() {
        // Order matters: createNotification fills foreNotification, which startForeground needs,
        // and the wake lock is acquired afterwards.
        stopService = false;
        createNotification();
        startForeground();
        acquireWakeLock();
    }

    @Override
    public IBinder onBind(Intent intent) {

        try {
            // The timeout falls back to default_time, and both icon ids fall back to -1 when the
            // extras are missing.
            backgroundTime = intent.getLongExtra("background.wakeup.time", default_time);
            // 前台通知需要的参数
            remoteViews = intent.getParcelableExtra("intent.remote.view");
            pendIntent = intent.getParcelableExtra("intent.pending.intent");
            icon = intent.getIntExtra("intent.samll.icon", -1);
            LargeIcon = intent.getIntExtra("intent.large.icon", -1);

            G2AppKey = intent.getStringExtra("g2.app.key");

            // Title and content change only for non-empty extras; otherwise earlier values or the
            // "ForegroundService" defaults are kept.
            if (!TextUtils.isEmpty(intent.getStringExtra("intent.title"))) {
                title = intent.getStringExtra("intent.title");
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("intent.content"))) {
                content = intent.getStringExtra("intent.content");
            }

            Logging.i(TAG, "onBind, background time : " + backgroundTime
                    + ", remoteView : " + remoteViews + ", pendIntent : " + pendIntent + ", icon : " + icon
                    + ", title : " + title + ", content : " + content + ", LargeIcon : " + LargeIcon);

            // 首先设置Foregroundprocess，此处启动权鉴模块
            startForegroundService();

            // The check starts only after the service is in the foreground; if getInstance returns
            // null, no check runs and the service stays in the foreground.
            authenticate = Authenticate.getInstance(G2AppKey, this);
            if (authenticate != null) {
                authenticate.start();
            }

        } catch (Exception e) {
            // Any failure is only logged, and a binder is still returned, so the client binds even
            // when setup stopped partway.
            e.printStackTrace();
        }

        return new ForegroundBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logging.i(TAG, "onDestroy");
        stopService = true;
        // Only the Authenticate instance is released here; the wake lock and foreground state are
        // handled in onUnbind.
        releaseAuth();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        Logging.i(TAG, "onUnbind");
        try {
            // Resets to 600000 ms, the same value as default_time, so the next bind starts from
            // the default unless the intent sets it.
            backgroundTime = 10 * 60 * 1000;
            // 用于释放前台服务
            stopForeground(true);
            releaseWakeLock();
            releaseAuth();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onUnbind(intent);
    }

    @Override
    public void result(boolean flag) {
        // On a failed check the notification is removed, the service is stopped and the flag is
        // set, so serviceStop() returns true.
        if (!flag) {
            Logging.i(TAG, "auth check failed, stop foreground service.");
            stopForeground(true);
            stopSelf();
            stopService = true;
        } else {
            Logging.i(TAG, "auth check successful.");
        }
    }

    /**
     * Handed to bound clients: it returns the service, reruns the foreground setup and reports
     * stopService.
     */
    public class ForegroundBinder extends Binder {
        public ForegroundService getService() {
            return ForegroundService.this;
        }

        public void start() {
            // Rebuilds the notification and re-enters the foreground; a new wake lock is taken
            // only if none is currently held.
            startForegroundService();
        }

        public boolean serviceStop() {
            return stopService;
        }
    }
}
