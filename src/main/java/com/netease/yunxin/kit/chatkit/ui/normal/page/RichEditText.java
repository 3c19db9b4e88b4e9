/*
 * A plain AppCompatEditText with only the two standard constructors; it adds no behaviour of its
 * own.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The note composer's text input. */
public class RichEditText extends AppCompatEditText {
  public RichEditText(Context context) {
    super(context);
  }

  public RichEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
