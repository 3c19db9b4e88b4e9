/*
 * Binds a title-bar layout whose root is a ConstraintLayout to three ImageViews (head, search,
 * more) and two TextViews (a title and a centred title), held as final fields. Both inflate
 * overloads end in bind, which resolves the five ids once in a fixed order and either builds the
 * binding or throws, naming the first missing id. The binding only holds references, so the
 * layout's views stay owned by the view tree it was inflated into.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;

public final class CommonTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleBarHeadImg;

  @NonNull
  public final ImageView titleBarMoreImg;

  @NonNull
  public final ImageView titleBarSearchImg;

  @NonNull
  public final TextView titleBarTitleCenterTv;

  /**
   * Both title fields are required, so the layout must contain both title_bar_title_tv and
   * title_bar_title_center_tv even if only one is shown.
   */
  @NonNull
  public final TextView titleBarTitleTv;

  private CommonTitleBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleBarHeadImg, @NonNull ImageView titleBarMoreImg,
      @NonNull ImageView titleBarSearchImg, @NonNull TextView titleBarTitleCenterTv,
      @NonNull TextView titleBarTitleTv) {
    this.rootView = rootView;
    this.titleBarHeadImg = titleBarHeadImg;
    this.titleBarMoreImg = titleBarMoreImg;
    this.titleBarSearchImg = titleBarSearchImg;
    this.titleBarTitleCenterTv = titleBarTitleCenterTv;
    this.titleBarTitleTv = titleBarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the title bar's own view for bind, while parent still supplies
    // layout params; addView below then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.common_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each lookup searches only beneath rootView, and the first null breaks out of this block, so
    // later ids are never checked once one is missing.
    missingId: {
      id = R.id.title_bar_head_img;
      ImageView titleBarHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarHeadImg == null) {
        break missingId;
      }

      id = R.id.title_bar_more_img;
      ImageView titleBarMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMoreImg == null) {
        break missingId;
      }

      id = R.id.title_bar_search_img;
      ImageView titleBarSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSearchImg == null) {
        break missingId;
      }

      id = R.id.title_bar_title_center_tv;
      TextView titleBarTitleCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitleCenterTv == null) {
        break missingId;
      }

      id = R.id.title_bar_title_tv;
      TextView titleBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitleTv == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root of another class throws ClassCastException
      // at this cast rather than the missing-view error.
      return new CommonTitleBarLayoutBinding((ConstraintLayout) rootView, titleBarHeadImg,
          titleBarMoreImg, titleBarSearchImg, titleBarTitleCenterTv, titleBarTitleTv);
    }
    // For example, if the three ImageViews are found but title_bar_title_center_tv is not, id
    // holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
