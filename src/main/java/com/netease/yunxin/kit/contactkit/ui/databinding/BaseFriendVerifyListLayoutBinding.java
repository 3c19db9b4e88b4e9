/*
 * Binds base_friend_verify_list_layout, a LinearLayout root holding a ContactListView, a tips text
 * and an empty-state group, to final typed fields. bind resolves the five children by id and
 * passes them to the private constructor. If any child is missing, it throws NullPointerException
 * carrying that view's resource name. The inflate overloads inflate the layout and delegate to
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;

public final class BaseFriendVerifyListLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * ContactListView is a custom view from this kit, looked up the same way as the platform views.
   * The XML element with this id must therefore be a ContactListView, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull public final ContactListView contactListView;

  @NonNull public final ImageView emptyIv;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  @NonNull public final TextView tvTips;

  private BaseFriendVerifyListLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull ContactListView contactListView,
      @NonNull ImageView emptyIv,
      @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFriendVerifyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that set the root as content themselves or attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFriendVerifyListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root and not the parent; the
    // optional attach happens afterwards.
    View root = inflater.inflate(R.layout.base_friend_verify_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFriendVerifyListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id a failure reports: contact_listView first, tv_Tips last.
    missingId:
    {
      id = R.id.contact_listView;
      ContactListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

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

      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast matches getRoot's return type, so a root of another class fails here after all
      // five lookups pass.
      return new BaseFriendVerifyListLayoutBinding(
          (LinearLayout) rootView, contactListView, emptyIv, emptyLayout, emptyTv, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
