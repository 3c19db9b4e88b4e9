/*
 * Wraps the inflated add_friend_activity view tree in an object whose final fields point at its
 * named child views, so callers reach each view without doing their own lookups. Both inflate
 * overloads lead into bind. bind resolves every child by id in a fixed order and either returns a
 * fully populated instance or throws, naming the first id it could not find. The instance holds
 * nothing beyond these references, and getRoot returns the ConstraintLayout that serves as the
 * screen's content.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class AddFriendActivityBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout only after all child lookups succeed, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout addFriendEmptyLayout;

  @NonNull public final TextView addFriendEmptyTv;

  @NonNull public final ProgressBar addFriendLoading;

  @NonNull public final ImageView emptyStateIv;

  @NonNull public final EditText etAddFriendAccount;

  @NonNull public final ImageView ivAddFriendBack;

  @NonNull public final ImageView ivFriendClear;

  @NonNull public final LinearLayout layoutAddFriendInput;

  @NonNull public final LinearLayout layoutAddFriendTitle;

  @NonNull public final TextView tvAddFriendMore;

  @NonNull public final TextView tvAddFriendTitle;

  /**
   * Private, so bind is the only path that builds an instance, and it calls this only once every
   * argument is known to be non-null.
   */
  private AddFriendActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendEmptyLayout,
      @NonNull TextView addFriendEmptyTv,
      @NonNull ProgressBar addFriendLoading,
      @NonNull ImageView emptyStateIv,
      @NonNull EditText etAddFriendAccount,
      @NonNull ImageView ivAddFriendBack,
      @NonNull ImageView ivFriendClear,
      @NonNull LinearLayout layoutAddFriendInput,
      @NonNull LinearLayout layoutAddFriendTitle,
      @NonNull TextView tvAddFriendMore,
      @NonNull TextView tvAddFriendTitle) {
    this.rootView = rootView;
    this.addFriendEmptyLayout = addFriendEmptyLayout;
    this.addFriendEmptyTv = addFriendEmptyTv;
    this.addFriendLoading = addFriendLoading;
    this.emptyStateIv = emptyStateIv;
    this.etAddFriendAccount = etAddFriendAccount;
    this.ivAddFriendBack = ivAddFriendBack;
    this.ivFriendClear = ivFriendClear;
    this.layoutAddFriendInput = layoutAddFriendInput;
    this.layoutAddFriendTitle = layoutAddFriendTitle;
    this.tvAddFriendMore = tvAddFriendMore;
    this.tvAddFriendTitle = tvAddFriendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // root's layout attributes take effect only once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the real parent but attachToRoot set to false. This lets the
    // parent supply layout params, and the inflater returns the new root rather than the parent,
    // which is the view bind needs. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_friend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendActivityBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so that after a break the error message names
    // exactly the view that failed.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below. A full pass returns from inside the block.
    missingId:
    {
      id = R.id.add_friend_empty_layout;
      LinearLayout addFriendEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendEmptyLayout == null) {
        break missingId;
      }

      id = R.id.add_friend_empty_tv;
      TextView addFriendEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (addFriendEmptyTv == null) {
        break missingId;
      }

      id = R.id.add_friend_loading;
      ProgressBar addFriendLoading = ViewBindings.findChildViewById(rootView, id);
      if (addFriendLoading == null) {
        break missingId;
      }

      // Example: if the first three views exist but this one is absent, id still equals
      // R.id.empty_state_iv at the break, and the message ends with a resource name of the form
      // package:id/empty_state_iv.
      id = R.id.empty_state_iv;
      ImageView emptyStateIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIv == null) {
        break missingId;
      }

      id = R.id.et_add_friend_account;
      EditText etAddFriendAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAddFriendAccount == null) {
        break missingId;
      }

      id = R.id.iv_add_friend_back;
      ImageView ivAddFriendBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriendBack == null) {
        break missingId;
      }

      id = R.id.iv_friend_clear;
      ImageView ivFriendClear = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendClear == null) {
        break missingId;
      }

      id = R.id.layout_add_friend_input;
      LinearLayout layoutAddFriendInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFriendInput == null) {
        break missingId;
      }

      id = R.id.layout_add_friend_title;
      LinearLayout layoutAddFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFriendTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_more;
      TextView tvAddFriendMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendMore == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_title;
      TextView tvAddFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendTitle == null) {
        break missingId;
      }

      return new AddFriendActivityBinding(
          (ConstraintLayout) rootView,
          addFriendEmptyLayout,
          addFriendEmptyTv,
          addFriendLoading,
          emptyStateIv,
          etAddFriendAccount,
          ivAddFriendBack,
          ivFriendClear,
          layoutAddFriendInput,
          layoutAddFriendTitle,
          tvAddFriendMore,
          tvAddFriendTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
