package com.netease.yunxin.kit.contactkit.ui.selector.forward.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

/** The screen that picks where a message is forwarded: its lists sit under a search box. */
public abstract class BaseForwardSelectorActivity extends BaseActivity {

  /** A touch on a list closes the search box's keyboard and leaves the touch to the list. */
  public static boolean onListTouch(
      BaseForwardSelectorActivity activity, View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      InputMethodManager input =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      input.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    return false;
  }
}
