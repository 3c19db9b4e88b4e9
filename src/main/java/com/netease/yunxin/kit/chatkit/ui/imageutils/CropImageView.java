/*
 * An AppCompatImageView for the crop screen that adds no behaviour, with only the code and
 * XML-inflation constructors.
 */
package com.netease.yunxin.kit.chatkit.ui.imageutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image of the crop screen. */
public class CropImageView extends AppCompatImageView {
  public CropImageView(Context context) {
    super(context);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
