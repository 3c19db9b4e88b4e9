package com.netease.yunxin.kit.common.utils;

import android.content.Context;

/** Holds the application context that the kit client hands over at init. */
public final class XKitUtils {

  private static Context applicationContext;

  private XKitUtils() {}

  public static void init(Context context) {
    applicationContext = context.getApplicationContext();
  }

  public static Context getApplicationContext() {
    return applicationContext;
  }
}
