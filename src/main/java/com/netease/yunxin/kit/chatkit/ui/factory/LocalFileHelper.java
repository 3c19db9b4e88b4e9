package com.netease.yunxin.kit.chatkit.ui.factory;

import android.text.TextUtils;

import java.io.File;

/** Tells local file paths from remote addresses. */
public final class LocalFileHelper {
  private LocalFileHelper() {}

  /** True when the path names a file on this device. */
  public static boolean isLocalFile(String path) {
    return !TextUtils.isEmpty(path) && new File(path).isFile();
  }
}
