/*
 * Caches the system ConnectivityManager from init and answers whether the active network is
 * connected.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

  private static ConnectivityManager manager;

  private static NetworkInfo getActiveNetworkInfo() {
    // Before init there is no manager, so isConnected reports false.
    if (manager == null) {
      return null;
    }
    return manager.getActiveNetworkInfo();
  }

  public static void init(Context context) {
    manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static boolean isConnected() {
    NetworkInfo active = getActiveNetworkInfo();
    // Both a missing active network and an unconnected one count as offline.
    return active != null && active.isConnected();
  }
}
