/*
 * Gives each id a stable avatar background from a fixed palette of seven colours; a null or empty
 * id gets the first colour.
 */
package com.netease.yunxin.kit.common.ui.utils;

import android.graphics.Color;

/** A fixed background colour per id, for avatars without a picture. */
public class AvatarColor {
  private static final int[] COLORS = {
    Color.parseColor("#60CFA7"), Color.parseColor("#53C3F3"), Color.parseColor("#537FF4"),
    Color.parseColor("#854FE2"), Color.parseColor("#BE65D9"), Color.parseColor("#E9749D"),
    Color.parseColor("#F9B751")
  };

  public static int avatarColor(String id) {
    if (id == null || id.isEmpty()) {
      return COLORS[0];
    }
    // Java's % keeps the dividend's sign, so the remainder falls in -6..6 and abs maps it into
    // 0..6; for example, a hash of -9 gives -2, so index 2.
    return COLORS[Math.abs(id.hashCode() % COLORS.length)];
  }
}
