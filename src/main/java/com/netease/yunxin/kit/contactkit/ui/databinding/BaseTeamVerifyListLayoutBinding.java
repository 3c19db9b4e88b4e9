/*
 * Binds base_team_verify_list_layout, whose LinearLayout root contains a RecyclerView list, a tips
 * text and an empty-state image, text and container, to final typed fields. Both inflate paths end
 * in bind. bind checks the five ids in order and returns an instance only when all are found;
 * otherwise it throws with the first missing id's resource name.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class BaseTeamVerifyListLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView emptyIv;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  /**
   * Bound as a bare RecyclerView. No adapter or layout manager is set here, so the owning screen
   * must supply both before any rows appear.
   */
  @NonNull public final RecyclerView rvList;

  @NonNull public final TextView tvTips;

  private BaseTeamVerifyListLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView emptyIv,
      @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv,
      @NonNull RecyclerView rvList,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.rvList = rvList;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTeamVerifyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the layout params of the XML root are resolved only when a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTeamVerifyListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the flag below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.base_team_verify_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTeamVerifyListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A miss in any lookup breaks out to the throw with id still set. For example, a missing
    // rvList yields a message naming rvList, even if tv_Tips is also missing.
    missingId:
    {
      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new BaseTeamVerifyListLayoutBinding(
          (LinearLayout) rootView, emptyIv, emptyLayout, emptyTv, rvList, tvTips);
    }
    // Converts the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
