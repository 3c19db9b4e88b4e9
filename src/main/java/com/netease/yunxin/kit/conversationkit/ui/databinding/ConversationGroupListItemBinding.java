/*
 * Binds one row of the conversation_group_list_item layout to typed fields: a delete button text,
 * a rounded icon frame, an arrow image and the group name text. inflate builds the row and passes
 * it to bind, which finds the four children by id in order and either builds the binding or
 * throws, naming the first id not found. Unlike the screen bindings, the root here is a
 * ConstraintLayout.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class ConversationGroupListItemBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the row layout must keep that root type or bind
   * throws ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnDeleteGroup;

  /**
   * Looked up by R.id.fl_group_icon, an underscore id that does not match this field's name.
   */
  @NonNull public final RoundFrameLayout flGroupIcon;

  /**
   * Looked up by R.id.iv_arrow rather than by an id matching this field's name.
   */
  @NonNull public final ImageView ivArrow;

  @NonNull public final TextView tvGroupName;

  private ConversationGroupListItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView btnDeleteGroup,
      @NonNull RoundFrameLayout flGroupIcon,
      @NonNull ImageView ivArrow,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.btnDeleteGroup = btnDeleteGroup;
    this.flGroupIcon = flGroupIcon;
    this.ivArrow = ivArrow;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row's root gets no layout params from a container.
   */
  @NonNull
  public static ConversationGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to build the root's layout params even though
    // it does not attach; attaching happens through addView only, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.conversation_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the view not found; the order is
    // btnDeleteGroup, fl_group_icon, iv_arrow, tvGroupName, and only the first missing one is
    // reported.
    missingId:
    {
      id = R.id.btnDeleteGroup;
      TextView btnDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGroup == null) {
        break missingId;
      }

      id = R.id.fl_group_icon;
      RoundFrameLayout flGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (flGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ConversationGroupListItemBinding((ConstraintLayout) rootView, btnDeleteGroup,
          flGroupIcon, ivArrow, tvGroupName);
    }
    // For example, if the icon frame is missing, id is R.id.fl_group_icon and the message ends
    // with a name of the form package:id/fl_group_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
