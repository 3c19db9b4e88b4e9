package com.netease.yunxin.kit.common.ui.requtils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings store. */
public class DataUtils {
  private static final String CONFIG_FILE = "config";

  public static SharedPreferences getConfigShared(Context context) {
    return context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
  }
}
