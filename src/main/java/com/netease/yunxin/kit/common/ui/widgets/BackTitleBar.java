package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.yunxin.kit.common.ui.R;

/** A title bar: back icon at the start, title in the middle, a text or image action at the end. */
public class BackTitleBar extends FrameLayout {
  private final ImageView backView;
  private final TextView titleView;
  private final TextView actionTextView;
  private final ImageView actionImageView;

  public BackTitleBar(Context context) {
    this(context, null);
  }

  public BackTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    backView = new ImageView(context);
    backView.setId(R.id.iv_back);
    backView.setImageResource(R.drawable.ic_back);
    titleView = new TextView(context);
    titleView.setId(R.id.tv_title);
    actionTextView = new TextView(context);
    actionTextView.setId(R.id.tv_action);
    actionTextView.setVisibility(GONE);
    actionImageView = new ImageView(context);
    actionImageView.setId(R.id.iv_action);
    actionImageView.setVisibility(GONE);
    addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.START | Gravity.CENTER_VERTICAL));
    addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));
    addView(actionTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.END | Gravity.CENTER_VERTICAL));
    addView(actionImageView, new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
  }

  public BackTitleBar setTitle(String title) {
    titleView.setText(title);
    return this;
  }

  public BackTitleBar setTitle(int resId) {
    titleView.setText(resId);
    return this;
  }

  public BackTitleBar setOnBackIconClickListener(OnClickListener listener) {
    backView.setOnClickListener(listener);
    return this;
  }

  public BackTitleBar setActionText(int resId) {
    actionTextView.setText(resId);
    actionTextView.setVisibility(VISIBLE);
    return this;
  }

  public BackTitleBar setActionTextColor(int color) {
    actionTextView.setTextColor(color);
    return this;
  }

  public BackTitleBar setActionImg(int resId) {
    actionImageView.setImageResource(resId);
    actionImageView.setVisibility(VISIBLE);
    return this;
  }

  /** One listener for both the text and the image action. */
  public BackTitleBar setActionListener(OnClickListener listener) {
    actionTextView.setOnClickListener(listener);
    actionImageView.setOnClickListener(listener);
    return this;
  }

  public BackTitleBar setRightImageViewVisible(int visibility) {
    actionImageView.setVisibility(visibility);
    return this;
  }

  public TextView getTitleTextView() {
    return titleView;
  }

  public View getBackImageView() {
    return backView;
  }
}
