/*
 * Gives typed access to a dialog layout whose LinearLayout root holds a title text, a content
 * container and an empty-state text. inflate builds the tree and passes its root to bind. bind
 * requires all three children and throws, naming the first one absent; otherwise it wraps them in
 * a holder with final fields.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class DialogLastLoginInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private DialogLastLoginInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyContent, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // Set only after bind found the view, so this field and the other two are never null.
    this.llyContent = llyContent;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout parameters. Attaching is done below, so bind
    // receives the LinearLayout root itself rather than parent.
    View root = inflater.inflate(R.layout.dialog_last_login_info, parent, false);
    if (attachToParent) {
      // When this runs, parent must be non-null, and the view is added before bind checks its
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastLoginInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lly_content;
      // The views are checked in the order lly_content, tv_empty, tv_title, and the first null
      // ends the block.
      LinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails even after all three lookups succeed.
      return new DialogLastLoginInfoBinding((LinearLayout) rootView, llyContent, tvEmpty, tvTitle);
    }
    // For example, a layout without tv_empty yields a message ending in package:id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
