package com.netease.yunxin.kit.corekit;

import android.content.Context;
import android.content.SharedPreferences;
import com.netease.yunxin.kit.common.utils.XKitUtils;
import java.util.UUID;

/** A random id made on the first call and kept in the app's preferences, the same ever after. */
public final class XKitDeviceId {

  private static final String PREFS = "xkit_device";
  private static final String KEY = "device_id";

  private XKitDeviceId() {}

  public static synchronized String getValue() {
    SharedPreferences prefs =
        XKitUtils.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String id = prefs.getString(KEY, null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString(KEY, id).apply();
    }
    return id;
  }
}
