package com.netease.yunxin.kit.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state of the device. */
public class NetworkUtils {
  public static final int TYPE_NONE = 0;
  public static final int TYPE_MOBILE = 1;
  public static final int TYPE_OTHER = 2;
  public static final int TYPE_WIFI = 3;

  private static NetworkInfo activeInfo(Context context) {
    if (context == null) {
      return null;
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return manager == null ? null : manager.getActiveNetworkInfo();
  }

  public static boolean isConnected() {
    NetworkInfo info = activeInfo(XKitUtils.getApplicationContext());
    return info != null && info.isConnected();
  }

  /** One of TYPE_NONE, TYPE_MOBILE, TYPE_OTHER and TYPE_WIFI. */
  public static int getNetworkType(Context context) {
    NetworkInfo info = activeInfo(context);
    if (info == null || !info.isConnected()) {
      return TYPE_NONE;
    }
    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      return TYPE_WIFI;
    }
    return info.getType() == ConnectivityManager.TYPE_MOBILE ? TYPE_MOBILE : TYPE_OTHER;
  }
}
