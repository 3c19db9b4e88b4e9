package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The input bar's emoji panel; hidden until the emoji entry opens it. */
public class EmojiPickerView extends LinearLayout {

  public EmojiPickerView(Context context) {
    this(context, null);
  }

  public EmojiPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(GONE);
  }
}
