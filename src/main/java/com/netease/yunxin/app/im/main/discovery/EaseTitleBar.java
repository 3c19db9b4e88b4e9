package com.netease.yunxin.app.im.main.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.netease.yunxin.app.im.databinding.EaseWidgetTitleBarBinding;

/** Title bar over an open web page: its title, and a back button on the left. */
public class EaseTitleBar extends RelativeLayout {

  private final EaseWidgetTitleBarBinding binding;

  public EaseTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = EaseWidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
  }

  public void setTitle(CharSequence title) {
    binding.title.setText(title);
  }

  public void setOnBackPressListener(OnClickListener listener) {
    binding.leftLayout.setOnClickListener(listener);
  }
}
