/*
 * Binds the views of the bottom_sheet_group_selector layout to typed fields. inflate builds the
 * view tree and hands it to bind, which looks up the close button, the create-new-group row, the
 * divider and the group RecyclerView by id, then passes them to the private constructor. Because
 * bind either returns a complete instance or throws, every public field is non-null once a binding
 * exists.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.conversationkit.ui.R;

public final class BottomSheetGroupSelectorBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose root is any other type
   * fails with ClassCastException before any instance is built.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView closeBtn;

  @NonNull public final LinearLayout createNewGroupLayout;

  @NonNull public final View dividerLine;

  @NonNull public final RecyclerView groupListView;

  private BottomSheetGroupSelectorBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn,
      @NonNull LinearLayout createNewGroupLayout,
      @NonNull View dividerLine,
      @NonNull RecyclerView groupListView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.createNewGroupLayout = createNewGroupLayout;
    this.dividerLine = dividerLine;
    this.groupListView = groupListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static BottomSheetGroupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGroupSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by addView below instead; with attachToParent true
    // and a null parent, that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_group_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGroupSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a failed lookup breaks out with id still
    // naming the missing view. Checks run top to bottom, so only the first missing view is
    // reported.
    missingId:
    {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.createNewGroupLayout;
      LinearLayout createNewGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (createNewGroupLayout == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.groupListView;
      RecyclerView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      return new BottomSheetGroupSelectorBinding(
          (LinearLayout) rootView, closeBtn, createNewGroupLayout, dividerLine, groupListView);
    }
    // For example, if createNewGroupLayout is absent, id is R.id.createNewGroupLayout and the
    // message ends with its full resource name, of the form package:id/createNewGroupLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
