/*
 * Binds one group tab item from the group_tab_item layout: a label TextView and an unread-dot View
 * inside a FrameLayout root. inflate delegates to bind, which finds both children or throws
 * NullPointerException naming the first missing id.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.conversationkit.ui.R;

@SuppressWarnings("ALL")
public final class GroupTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView groupTabItem;

  /**
   * Typed as plain View, so any view class under this id binds without a cast.
   */
  @NonNull
  public final View groupTabUnreadDot;

  private GroupTabItemBinding(@NonNull FrameLayout rootView, @NonNull TextView groupTabItem,
      @NonNull View groupTabUnreadDot) {
    this.rootView = rootView;
    this.groupTabItem = groupTabItem;
    this.groupTabUnreadDot = groupTabUnreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tab's root layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_tab_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTabItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block with its id.
    int id;
    // groupTabItem is checked before groupTabUnreadDot, so when both are absent the message names
    // groupTabItem.
    missingId: {
      id = R.id.groupTabItem;
      TextView groupTabItem = ViewBindings.findChildViewById(rootView, id);
      if (groupTabItem == null) {
        break missingId;
      }

      id = R.id.groupTabUnreadDot;
      View groupTabUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (groupTabUnreadDot == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a non-FrameLayout root then throws
      // ClassCastException.
      return new GroupTabItemBinding((FrameLayout) rootView, groupTabItem, groupTabUnreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
