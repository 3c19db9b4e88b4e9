/*
 * Runs one heartbeat each time the service is started, for example by the keep-alive alarm: it
 * reads the callback from the static weak reference and reports true to it.
 */
package com.netease.nimlib.push.net;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.util.TimeUtils;

import java.lang.ref.WeakReference;

public class HeartbeatService extends Service {

    /**
     * AlarmManagerKeepAlive's constructor writes this field, and it is null until then; get()
     * returns null once the referent is collected, and a start then does nothing.
     */
    public static WeakReference<TimeUtils.ResultCallback<Boolean>> keepAliveCallback;

    private void performHeartbeat() {
        TimeUtils.ResultCallback<Boolean> callback = keepAliveCallback == null ? null : keepAliveCallback.get();
        Logger.d("HeartbeatService", String.format("HeartbeatService performHeartbeat: %s %s", callback, keepAliveCallback));
        if (callback != null) {
            Boolean data = true;
            Logger.d("HeartbeatService", String.format("HeartbeatService performHeartbeat callback: %s", data));
            callback.onResult(data);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("HeartbeatService", String.format("HeartbeatService onBind: %s", intent));
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("HeartbeatService", "HeartbeatService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("HeartbeatService", String.format("HeartbeatService onStartCommand: %s %s %s", intent, flags, startId));
        performHeartbeat();
        // START_NOT_STICKY means the system does not recreate the service after killing it; the
        // next alarm starts it again.
        return START_NOT_STICKY;
    }
}
