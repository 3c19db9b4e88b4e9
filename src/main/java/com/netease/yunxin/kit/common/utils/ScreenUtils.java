/*
 * Reads the display's pixel width and height from Resources.getSystem(), so no context is needed.
 */
package com.netease.yunxin.kit.common.utils;

import android.content.res.Resources;

/** The display size in pixels. */
public class ScreenUtils {
  public static int getDisplayWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static int getDisplayHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }
}
