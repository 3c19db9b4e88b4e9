/*
 * Binds a screen layout with a ConstraintLayout root to its header LinearLayout, body FrameLayout,
 * body RecyclerView and bottom LinearLayout, holding each as a final field. The inflate overloads
 * only build the view tree and pass it to bind, which does every id lookup and decides between
 * returning a binding and throwing. Nothing is cached between calls, so each bind call wraps its
 * own root in a new binding.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;

public final class CommonActLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout commonBodyLayout;

  @NonNull
  public final RecyclerView commonBodyRecyclerview;

  @NonNull
  public final LinearLayout commonBottomLayout;

  @NonNull
  public final LinearLayout commonHeaderLayout;

  private CommonActLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout commonBodyLayout, @NonNull RecyclerView commonBodyRecyclerview,
      @NonNull LinearLayout commonBottomLayout, @NonNull LinearLayout commonHeaderLayout) {
    this.rootView = rootView;
    this.commonBodyLayout = commonBodyLayout;
    this.commonBodyRecyclerview = commonBodyRecyclerview;
    this.commonBottomLayout = commonBottomLayout;
    this.commonHeaderLayout = commonHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is this layout's root, not parent; parent
    // only lends layout params until the optional addView below.
    View root = inflater.inflate(R.layout.common_act_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so when several ids are absent only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.common_body_layout;
      FrameLayout commonBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonBodyLayout == null) {
        break missingId;
      }

      id = R.id.common_body_recyclerview;
      // findChildViewById takes its return type from this variable, so a view of another class
      // under this id throws ClassCastException here rather than yielding null.
      RecyclerView commonBodyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commonBodyRecyclerview == null) {
        break missingId;
      }

      id = R.id.common_bottom_layout;
      LinearLayout commonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonBottomLayout == null) {
        break missingId;
      }

      id = R.id.common_header_layout;
      LinearLayout commonHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLayout == null) {
        break missingId;
      }

      return new CommonActLayoutBinding((ConstraintLayout) rootView, commonBodyLayout,
          commonBodyRecyclerview, commonBottomLayout, commonHeaderLayout);
    }
    // Example: if the three earlier views exist but common_header_layout does not, id is
    // R.id.common_header_layout and the message ends with its id/common_header_layout resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
