/*
 * A ViewPager for the image preview screen that adds no behaviour, with only the constructors used
 * from code and from XML layouts.
 */
package com.netease.yunxin.kit.chatkit.ui.imageutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the image preview screen. */
public class FixBugsViewPager extends ViewPager {
  public FixBugsViewPager(Context context) {
    super(context);
  }

  public FixBugsViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
