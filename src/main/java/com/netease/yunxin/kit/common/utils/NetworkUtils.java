/*
 * Reports whether the active network is connected. It returns false when XKitUtils has no context
 * yet, when no ConnectivityManager is returned, or when there is no active network.
 */
package com.netease.yunxin.kit.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity of the application's context (XKitUtils). */
public final class NetworkUtils {

  private NetworkUtils() {}

  /**
   * getActiveNetworkInfo and NetworkInfo are deprecated platform APIs; the suppression silences
   * that warning.
   */
  @SuppressWarnings("deprecation")
  public static boolean isConnected() {
    Context context = XKitUtils.getApplicationContext();
    if (context == null) {
      return false;
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
