/*
 * Holds typed references to the views of one friend row in a contact list: an avatar, an online
 * marker, a selection radio button and a name. inflate builds the row from its layout and passes
 * the root to bind. bind can also be applied to a row that already exists. bind looks up the child
 * views by id, and takes the root itself as one of the fields.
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

public final class FunFriendContactViewHolderBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object as the rootView field below, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ContactAvatarView avatarView;

  /**
   * Declared as plain View, so any widget type under onlineView passes the lookup.
   */
  @NonNull
  public final View onlineView;

  @NonNull
  public final AppCompatRadioButton rbSelector;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind with each looked-up view already checked for null.
   */
  private FunFriendContactViewHolderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ContactAvatarView avatarView, @NonNull View onlineView,
      @NonNull AppCompatRadioButton rbSelector, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.onlineView = onlineView;
    this.rbSelector = rbSelector;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FunFriendContactViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunFriendContactViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false during inflation so the returned view is the row root that bind
    // expects. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fun_friend_contact_view_holder, parent, false);
    // Calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunFriendContactViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On the first null lookup, the break leaves id set to that view's id for the message below.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      // The root is cast directly rather than looked up, so no id check applies to it. A root of
      // another class throws ClassCastException here, before tv_name is checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both the first and fifth arguments are the same root object, cast once here and once
      // above.
      return new FunFriendContactViewHolderBinding((ConstraintLayout) rootView, avatarView,
          onlineView, rbSelector, rootView1, tvName);
    }
    // Resolves the failing id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
