package com.netease.yunxin.kit.common.ui.widgets;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Rounded, bordered backgrounds built in code. */
public final class ShapeDrawable {

  private ShapeDrawable() {}

  /** A rectangle with a border and per-corner radii (eight values, x and y for each corner). */
  public static final class Builder {
    private final GradientDrawable drawable = new GradientDrawable();

    public Builder setStroke(int width, int color) {
      drawable.setStroke(width, color);
      return this;
    }

    public Builder setRadii(float[] radii) {
      drawable.setCornerRadii(radii);
      return this;
    }

    public Drawable build() {
      return drawable;
    }
  }
}
