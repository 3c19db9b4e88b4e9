/*
 * Wraps the item_login_history layout, a LinearLayout root with a single TextView, tvDisplayName.
 * inflate creates the row and optionally attaches it, then bind finds the text view and throws
 * NullPointerException naming tv_display_name when the view is absent.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;

public final class ItemLoginHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisplayName;

  private ItemLoginHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisplayName) {
    this.rootView = rootView;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that bind gets the row itself. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_login_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginHistoryBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block, and the missing case throws inline.
    int id = R.id.tv_display_name;
    TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
    if (tvDisplayName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemLoginHistoryBinding((LinearLayout) rootView, tvDisplayName);
  }
}
