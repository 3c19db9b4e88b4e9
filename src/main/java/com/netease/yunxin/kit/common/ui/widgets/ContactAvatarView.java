/*
 * Shows either a picture or a text avatar by toggling two children that both fill the frame. A
 * non-empty URL hands loading and circular cropping to Glide. Otherwise the name's last characters
 * are drawn in white on an oval of the given colour, such as one from AvatarColor.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** A round avatar: the picture at url, or the name's last two characters on a colour. */
public class ContactAvatarView extends FrameLayout {
  private final ImageView avatarImage;
  private final TextView avatarText;

  public ContactAvatarView(Context context) {
    this(context, null);
  }

  public ContactAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    avatarImage = new ImageView(context);
    avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    avatarText = new TextView(context);
    avatarText.setGravity(Gravity.CENTER);
    avatarText.setTextColor(0xFFFFFFFF);
    addView(avatarImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(avatarText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setData(String url, String name, int color) {
    // TextUtils.isEmpty treats null and "" alike, so both take the text branch.
    if (!TextUtils.isEmpty(url)) {
      avatarText.setVisibility(GONE);
      avatarImage.setVisibility(VISIBLE);
      // The request is made with the application context rather than the view's own.
      Glide.with(getContext().getApplicationContext()).load(url).circleCrop().into(avatarImage);
      return;
    }
    avatarImage.setVisibility(GONE);
    avatarText.setVisibility(VISIBLE);
    String text = name == null ? "" : name;
    // For example, "Alice" shows "ce", and a one- or two-character name shows whole. A null name
    // shows no text on the coloured oval.
    avatarText.setText(text.length() > 2 ? text.substring(text.length() - 2) : text);
    // A fresh drawable is made on each call, so avatars never share one background whose colour
    // another call could change.
    GradientDrawable background = new GradientDrawable();
    background.setShape(GradientDrawable.OVAL);
    background.setColor(color);
    avatarText.setBackground(background);
  }

  public ImageView getAvatarImage() {
    return avatarImage;
  }

  public TextView getAvatarText() {
    return avatarText;
  }
}
