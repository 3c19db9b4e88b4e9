package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The input bar's AI helper panel; it stays hidden until the helper is switched on. */
public class AIHelperView extends FrameLayout {

  public AIHelperView(Context context) {
    this(context, null);
  }

  public AIHelperView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(GONE);
  }
}
