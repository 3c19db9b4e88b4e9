/*
 * SwipeRefreshLayout subclass with only the two-argument constructor used by layout inflation; it
 * adds no behaviour of its own.
 */
package com.netease.yunxin.app.im.main.discovery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh around the discovery tab's site list. */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

  public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
