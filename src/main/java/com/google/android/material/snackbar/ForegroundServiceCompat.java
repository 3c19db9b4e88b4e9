package com.google.android.material.snackbar;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** The Android 10 foreground-service start with the service types the manifest declares. */
public final class ForegroundServiceCompat {
    private static final int NOTIFICATION_ID = 0x10000;

    private ForegroundServiceCompat() {
    }

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
