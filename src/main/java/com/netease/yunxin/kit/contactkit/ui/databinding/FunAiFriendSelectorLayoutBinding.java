/*
 * Binds a selector layout holding a search edit field with a clear image, a RecyclerView, two
 * empty-state containers and two texts. inflate builds the tree and hands its root to bind. bind
 * resolves all seven children by id and stores them in final fields; if one is missing, it throws
 * a NullPointerException naming the first such view. getRoot() returns the LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunAiFriendSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchEmpty;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvNoResult;

  /**
   * The constructor is private, so the only way to get an instance is through bind's checks, and
   * every field is non-null.
   */
  private FunAiFriendSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearIv, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchEmpty,
      @NonNull EditText searchEt, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.searchEmpty = searchEmpty;
    this.searchEt = searchEt;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunAiFriendSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root is returned detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunAiFriendSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is this layout's LinearLayout rather than parent. parent,
    // if any, still gives root matching layout parameters.
    View root = inflater.inflate(R.layout.fun_ai_friend_selector_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunAiFriendSelectorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clearIv;
      // The order is clearIv, empty_layout, empty_tv, recyclerView, search_empty, searchEt,
      // tv_no_result. The first null jumps past the return with id set to that view's id.
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_empty;
      LinearLayout searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // All seven views were found. The cast requires the layout's top element to be a
      // LinearLayout.
      return new FunAiFriendSelectorLayoutBinding((LinearLayout) rootView, clearIv, emptyLayout,
          emptyTv, recyclerView, searchEmpty, searchEt, tvNoResult);
    }
    // For example, a layout without a RecyclerView yields a message ending in
    // package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
