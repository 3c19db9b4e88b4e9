package com.netease.yunxin.kit.corekit;

import android.content.Context;
import com.netease.yunxin.kit.alog.ALog;

/**
 * The kits' module log. Lines go through ALog as "module-tag"; "api" lines are info lines marked
 * as API calls. init records the options (the log directory); nothing is buffered, so flush has
 * nothing left to write.
 */
public final class XKitLog {

  public static final XKitLog INSTANCE = new XKitLog();

  private XKitLogOptions options;

  private XKitLog() {}

  public void init(Context context, XKitLogOptions options) {
    this.options = options;
  }


  public void d(String tag, String msg, String module) {
    ALog.d(module, tag, msg);
  }

  public void i(String tag, String msg, String module) {
    ALog.i(module, tag, msg);
  }

  public void w(String tag, String msg, String module) {
    ALog.w(module, tag, msg);
  }

  public void e(String tag, String msg, String module) {
    ALog.e(module, tag, msg);
  }

  public void api(String tag, String msg, String module) {
    ALog.i(module, tag, "[API] " + msg);
  }

  public void flush(boolean sync) {}
}
