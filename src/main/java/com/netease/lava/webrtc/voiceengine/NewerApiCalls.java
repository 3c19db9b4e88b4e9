package com.netease.lava.webrtc.voiceengine;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Platform calls of newer API levels, kept apart from their callers. */
public class NewerApiCalls {

  /** Starts a data-sync foreground service with the update notification's id. */
  public static void startDataSyncForeground(Service service, Notification notification) {
    service.startForeground(10086, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
  }
}
