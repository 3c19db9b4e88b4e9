/*
 * Holds typed references to the views of a team search screen: a header with its own back icon and
 * title, an input row with an account field and a clear icon, a more-text entry, and an
 * empty-state block with an image and a message. inflate creates the tree from the layout and
 * hands its root to bind. Callers may instead call bind on a tree they already have. bind checks
 * ten views in a fixed order and returns only when all are present. Otherwise it throws an
 * exception naming the first missing id.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunTeamSearchActivityBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the given view, so the layout root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyStateIv;

  @NonNull
  public final TextView emptyTv;

  /**
   * Text input for the search, located inside the input row alongside the clear icon.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only source of instances, and it calls this only once every lookup has
   * returned a view.
   */
  private FunTeamSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyStateIv, @NonNull TextView emptyTv,
      @NonNull EditText etAccount, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull LinearLayout layoutInput, @NonNull LinearLayout layoutTitle,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyStateIv = emptyStateIv;
    this.emptyTv = emptyTv;
    this.etAccount = etAccount;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.layoutInput = layoutInput;
    this.layoutTitle = layoutTitle;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static FunTeamSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunTeamSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach true would return the parent, not the
    // layout root that bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fun_team_search_activity, parent, false);
    // A true flag calls addView on parent, so the parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunTeamSearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in the order below. A null result breaks out with id left on that view, and the
    // views after it are not looked up.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_iv;
      // Assignment casts the result to ImageView, so a view of another class under this id throws
      // ClassCastException rather than giving null.
      ImageView emptyStateIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FunTeamSearchActivityBinding((ConstraintLayout) rootView, emptyLayout,
          emptyStateIv, emptyTv, etAccount, ivBack, ivClear, layoutInput, layoutTitle, tvMore,
          tvTitle);
    }
    // Converts the recorded id to its resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
