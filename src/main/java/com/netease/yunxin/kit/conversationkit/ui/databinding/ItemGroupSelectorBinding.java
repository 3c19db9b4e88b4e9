/*
 * Binds one row of the item_group_selector layout: a group name TextView and a check ImageView
 * inside a LinearLayout root. inflate delegates to bind, which finds both children or throws
 * NullPointerException naming the first missing id.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.conversationkit.ui.R;

@SuppressWarnings("ALL")
public final class ItemGroupSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView groupName;

  private ItemGroupSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView groupName) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_selector, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSelectorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block with its id.
    int id;
    // checkIcon is checked before groupName, so when both are absent the message names checkIcon.
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a non-LinearLayout root then throws
      // ClassCastException.
      return new ItemGroupSelectorBinding((LinearLayout) rootView, checkIcon, groupName);
    }
    // Converts the failing numeric id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
