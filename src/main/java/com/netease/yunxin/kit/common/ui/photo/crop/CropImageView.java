/*
 * An image view for the crop screen with no behaviour beyond AppCompatImageView; both constructors
 * pass straight to it.
 */
package com.netease.yunxin.kit.common.ui.photo.crop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The picture on the crop screen. */
public class CropImageView extends AppCompatImageView {
  public CropImageView(Context context) {
    super(context);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
