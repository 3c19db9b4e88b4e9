package com.netease.yunxin.kit.chatkit.ui.imageutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image of the preview screens, which the user zooms. */
public class MultiTouchZoomableImageView extends AppCompatImageView {
  public MultiTouchZoomableImageView(Context context) {
    super(context);
  }

  public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
