package com.netease.yunxin.kit.common.utils;

import android.content.Context;

/** Holds the application context for the kits' helpers. */
public class XKitUtils {
  private static Context applicationContext;

  public static void init(Context context) {
    applicationContext = context.getApplicationContext();
  }

  public static Context getApplicationContext() {
    return applicationContext;
  }
}
