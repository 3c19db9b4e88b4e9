/*
 * Builds the title bar entirely in code. The constructor creates a back icon, a centred title and
 * two end-aligned action views. It gives each a resource id so layouts and callers can find it,
 * and reads the title text from the layout attributes. Every setter returns the bar so calls can
 * chain. Both actions start hidden until setActionText or setActionImg fills one in, and both sit
 * in the same end slot.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.yunxin.kit.common.ui.R;
import com.netease.yunxin.kit.common.utils.SizeUtils;

/**
 * A title bar, 48dp high unless the layout asks for more: back icon at the start, title in the
 * middle (the layout's {@code app:titleText}, or {@link #setTitle}), a text or image action at the
 * end.
 */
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
    // Only a minimum, so a layout height above 48dp still applies.
    setMinimumHeight(SizeUtils.dp2px(48));
    // The 12dp padding goes on all four sides of the back icon and on both sides of the text
    // action, which enlarges their touch areas beyond the drawn content.
    int padding = SizeUtils.dp2px(12);
    backView = new ImageView(context);
    backView.setId(R.id.iv_back);
    backView.setImageResource(R.drawable.ic_back);
    backView.setPadding(padding, padding, padding, padding);
    titleView = new TextView(context);
    titleView.setId(R.id.tv_title);
    titleView.setTextColor(0xFF333333);
    titleView.setTextSize(17);
    titleView.setSingleLine();
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    // getString returns null when titleText is absent, which leaves the title empty. recycle()
    // hands the TypedArray back, so it must not be read after that.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackTitleBar);
    titleView.setText(a.getString(R.styleable.BackTitleBar_titleText));
    a.recycle();
    actionTextView = new TextView(context);
    actionTextView.setId(R.id.tv_action);
    actionTextView.setPadding(padding, 0, padding, 0);
    actionTextView.setVisibility(GONE);
    actionImageView = new ImageView(context);
    actionImageView.setId(R.id.iv_action);
    actionImageView.setVisibility(GONE);
    // Children are added in drawing order, so a view added later draws above an earlier one where
    // they meet.
    addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.START | Gravity.CENTER_VERTICAL));
    LayoutParams titleParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    // The 64dp margins on both sides keep the centred title clear of the back icon and the action.
    // Together with single line and end ellipsizing, a long title is cut with an ellipsis instead
    // of running under them.
    titleParams.leftMargin = titleParams.rightMargin = SizeUtils.dp2px(64);
    addView(titleView, titleParams);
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

  /**
   * Setting the text also makes the text action visible. The colour setter below leaves visibility
   * alone.
   */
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
    // Whichever action is visible delivers the click to the same listener.
    actionTextView.setOnClickListener(listener);
    actionImageView.setOnClickListener(listener);
    return this;
  }

  /**
   * This can hide or reshow the image that setActionImg made visible. The text action is
   * unaffected.
   */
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
