/*
 * Static wrappers over android.util.Log at debug, info, warn and error levels. The three-argument
 * forms log under module and tag joined by a hyphen: module "im" with tag "Login" logs under
 * "im-Login". Every message goes through String.valueOf, so a null message is logged as the text
 * "null".
 */
package com.netease.yunxin.kit.alog;

import android.util.Log;

/**
 * The kits' log: each line goes to the platform log, tagged "tag" or "module-tag".
 */
public final class ALog {

  private ALog() {}

  private static String tag(String module, String tag) {
    return module + "-" + tag;
  }

  public static void d(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void d(String module, String tag, String msg) {
    Log.d(tag(module, tag), String.valueOf(msg));
  }

  public static void i(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void i(String module, String tag, String msg) {
    Log.i(tag(module, tag), String.valueOf(msg));
  }

  public static void w(String tag, String msg) {
    Log.w(tag, String.valueOf(msg));
  }

  public static void w(String module, String tag, String msg) {
    Log.w(tag(module, tag), String.valueOf(msg));
  }

  public static void e(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }

  /**
   * The throwable is handed to Log.e, which writes its stack trace after the message.
   */
  public static void e(String tag, String msg, Throwable throwable) {
    Log.e(tag, String.valueOf(msg), throwable);
  }

  public static void e(String module, String tag, String msg) {
    Log.e(tag(module, tag), String.valueOf(msg));
  }
}
