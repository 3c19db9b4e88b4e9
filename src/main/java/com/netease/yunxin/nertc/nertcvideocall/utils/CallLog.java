/*
 * Thin logging facade that routes debug, info, warn, error and API-level messages to XKitLog under
 * one fixed module tag. It also derives log directories from the NIM SDK storage path. Init points
 * XKitLog at getXKitRootPath.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.corekit.XKitLog;
import com.netease.yunxin.kit.corekit.XKitLogOptions;

public class CallLog {
  private static final String MODULE = "CallKit_Engine";

  public static void d(String tag, String message) {
    XKitLog.INSTANCE.d(tag, message, MODULE);
  }

  public static void e(String tag, String message) {
    XKitLog.INSTANCE.e(tag, message, MODULE);
  }

  /**
   * Only the throwable's message is appended after a colon; the stack trace is not logged.
   */
  public static void e(String tag, String message, Throwable throwable) {
    XKitLog.INSTANCE.e(tag, message + ":" + throwable.getMessage(), MODULE);
  }

  public static void flush(boolean sync) {
    XKitLog.INSTANCE.flush(sync);
  }

  /**
   * Appends "/nertc" to the NIM SDK storage directory.
   */
  public static String getNERtcRootPath() {
    return NIMClient.getSdkStorageDirPath() + "/nertc";
  }

  public static String getXKitRootPath() {
    return NIMClient.getSdkStorageDirPath() + "extra_log/xkit";
  }

  public static void i(String tag, String message) {
    XKitLog.INSTANCE.i(tag, message, MODULE);
  }

  public static void iApi(String tag, String message) {
    XKitLog.INSTANCE.api(tag, message, MODULE);
  }

  public static void init(Context context) {
    XKitLog.INSTANCE.init(
        context, new XKitLogOptions.Builder().path(getXKitRootPath()).build()
    );
  }

  public static void w(String tag, String message) {
    XKitLog.INSTANCE.w(tag, message, MODULE);
  }

  /**
   * Logs the map's toString form through the string overload.
   */
  public static void iApi(String tag, ParameterMap api) {
    iApi(tag, api.toString());
  }
}
