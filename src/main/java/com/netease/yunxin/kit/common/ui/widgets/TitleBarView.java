/*
 * Inflates common_title_bar_layout through its view binding into this frame. It then offers
 * chaining setters for the title text and for the head image's click listener, reaching both
 * through the binding.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.netease.yunxin.kit.common.ui.databinding.CommonTitleBarLayoutBinding;

/** A title bar over common_title_bar_layout: head image at the start and a title. */
public class TitleBarView extends FrameLayout {
  private final CommonTitleBarLayoutBinding binding;

  public TitleBarView(Context context) {
    this(context, null);
  }

  public TitleBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // attachToParent true makes the inflated layout this frame's child; the binding keeps
    // references to its views.
    binding = CommonTitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
  }

  public TitleBarView setTitle(String title) {
    binding.titleBarTitleTv.setText(title);
    return this;
  }

  public TitleBarView setLeftImageClick(OnClickListener listener) {
    binding.titleBarHeadImg.setOnClickListener(listener);
    return this;
  }
}
