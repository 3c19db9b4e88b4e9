/*
 * Wraps one list-row layout: an avatar, a name text, a selector radio button, an online indicator
 * view and a divider, inside a ConstraintLayout root. inflate creates the row and passes it to
 * bind. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent. The root is exposed twice: privately as root for getRoot(), and publicly as rootView.
 * Both point to the same view.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FriendContactViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final View conversationLine2;

  @NonNull
  public final View onlineView;

  @NonNull
  public final AppCompatRadioButton rbSelector;

  /**
   * Not looked up by id but taken from the view passed to bind, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private FriendContactViewHolderBinding(@NonNull ConstraintLayout root,
      @NonNull ContactAvatarView avatarView, @NonNull View conversationLine2,
      @NonNull View onlineView, @NonNull AppCompatRadioButton rbSelector,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
    this.root = root;
    this.avatarView = avatarView;
    this.conversationLine2 = conversationLine2;
    this.onlineView = onlineView;
    this.rbSelector = rbSelector;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FriendContactViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendContactViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row's own root, which bind casts. parent,
    // when present, only provides layout parameters.
    View root = inflater.inflate(R.layout.friend_contact_view_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendContactViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The lookup order is avatar_view, conversation_line2, onlineView, rb_selector, then
      // tv_name. The first null leaves the block with id set to that view's id.
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.conversation_line2;
      View conversationLine2 = ViewBindings.findChildViewById(rootView, id);
      if (conversationLine2 == null) {
        break missingId;
      }

      id = R.id.onlineView;
      View onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.rb_selector;
      AppCompatRadioButton rbSelector = ViewBindings.findChildViewById(rootView, id);
      if (rbSelector == null) {
        break missingId;
      }

      // The root itself serves as rootView. This cast happens mid-sequence, so a root that is not
      // a ConstraintLayout throws ClassCastException before tv_name is even checked.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast again for the private field, so both ConstraintLayout arguments are the
      // same view.
      return new FriendContactViewHolderBinding((ConstraintLayout) rootView, avatarView,
          conversationLine2, onlineView, rbSelector, rootView0, tvName);
    }
    // Reports the resource name of the id whose lookup failed, for example package:id/rb_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
