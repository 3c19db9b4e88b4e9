/*
 * Holds the views of the image crop screen: an app bar with its toolbar, the cropping view, two
 * RelativeLayouts for cancel and confirm, and a LinearLayout container. inflate creates the tree
 * from the crop layout and delegates to bind, which resolves all six children by id before casting
 * the root to RelativeLayout. The object only keeps these references and holds no other state, so
 * listeners and image data are set by the caller on the exposed fields.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.imageutils.CropImageView;

public final class NimCropImageActivityBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final RelativeLayout cancelBtn;

  /**
   * The cropping widget class comes from the kit's image utilities. The layout must declare this
   * class for the id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull public final CropImageView cropableImageView;

  @NonNull public final RelativeLayout okBtn;

  @NonNull public final Toolbar toolbar;

  @NonNull public final LinearLayout yixinProfileBuddyOperations;

  private NimCropImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout cancelBtn,
      @NonNull CropImageView cropableImageView, @NonNull RelativeLayout okBtn,
      @NonNull Toolbar toolbar, @NonNull LinearLayout yixinProfileBuddyOperations) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelBtn = cancelBtn;
    this.cropableImageView = cropableImageView;
    this.okBtn = okBtn;
    this.toolbar = toolbar;
    this.yixinProfileBuddyOperations = yixinProfileBuddyOperations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimCropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimCropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root rather than parent. The addView
    // below attaches it when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimCropImageActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path below. Because id is overwritten before
    // each lookup, a layout missing ok_btn but having the earlier views reports ok_btn, and the
    // later toolbar lookup is never attempted.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      RelativeLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cropable_image_view;
      CropImageView cropableImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropableImageView == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      RelativeLayout okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yixin_profile_buddy_operations;
      LinearLayout yixinProfileBuddyOperations = ViewBindings.findChildViewById(rootView, id);
      if (yixinProfileBuddyOperations == null) {
        break missingId;
      }

      // The root is cast only once every child is known, so a missing child is reported first even
      // when the root type is also wrong.
      return new NimCropImageActivityBinding((RelativeLayout) rootView, appBarLayout, cancelBtn,
          cropableImageView, okBtn, toolbar, yixinProfileBuddyOperations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
