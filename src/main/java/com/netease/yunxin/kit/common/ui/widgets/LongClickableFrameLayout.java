/*
 * Marks itself long-clickable at construction, so the frame takes long-press events without first
 * needing a long-click listener to set that flag.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that takes long clicks. */
public class LongClickableFrameLayout extends FrameLayout {
  public LongClickableFrameLayout(Context context) {
    this(context, null);
  }

  public LongClickableFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLongClickable(true);
  }
}
