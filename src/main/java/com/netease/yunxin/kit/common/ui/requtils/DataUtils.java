package com.netease.yunxin.kit.common.ui.requtils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's config preferences: server choice, login fields, the back end's token. */
public class DataUtils {

  private static final String CONFIG_NAME = "app_config";

  public static SharedPreferences getConfigShared(Context context) {
    return context.getApplicationContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
  }
}
