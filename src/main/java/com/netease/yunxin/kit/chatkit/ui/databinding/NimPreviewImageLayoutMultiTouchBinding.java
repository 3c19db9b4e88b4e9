/*
 * Binds a layout whose LinearLayout root holds one zoomable image view from the kit's image
 * utilities. With only a single lookup, bind checks it directly rather than through a labeled
 * block. It then exposes the root twice, through getRoot and as mailViewContentLayout.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.imageutils.MultiTouchZoomableImageView;

public final class NimPreviewImageLayoutMultiTouchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final MultiTouchZoomableImageView imageView;

  @NonNull public final LinearLayout mailViewContentLayout;

  private NimPreviewImageLayoutMultiTouchBinding(@NonNull LinearLayout rootView,
      @NonNull MultiTouchZoomableImageView imageView,
      @NonNull LinearLayout mailViewContentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mailViewContentLayout = mailViewContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPreviewImageLayoutMultiTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPreviewImageLayoutMultiTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, and parent only provides layout parameters.
    // addView then attaches the root on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_preview_image_layout_multi_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPreviewImageLayoutMultiTouchBinding bind(@NonNull View rootView) {
    int id = R.id.imageView;
    MultiTouchZoomableImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      // Reached only when the layout lacks imageView; the message carries the full resource name
      // of that id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself serves as this field, with no id check. A root of another type throws
    // ClassCastException here.
    LinearLayout mailViewContentLayout = (LinearLayout) rootView;

    return new NimPreviewImageLayoutMultiTouchBinding((LinearLayout) rootView, imageView, mailViewContentLayout);
  }
}
