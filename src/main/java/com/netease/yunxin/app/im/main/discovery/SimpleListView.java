/*
 * A ListView that adds no behaviour of its own and only passes construction through to ListView.
 */
package com.netease.yunxin.app.im.main.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The discovery tab's list of sites. */
public class SimpleListView extends ListView {

  /**
   * Layout inflation calls this (Context, AttributeSet) constructor, so XML layouts can declare
   * this view.
   */
  public SimpleListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
