/*
 * Binds one row of the session manager list: a ConstraintLayout root holding an avatar container,
 * the avatar inside it, a name label and a remove label. inflate builds the row from its layout
 * and hands it to bind. bind can also take a view that is already inflated. bind checks all four
 * children before the constructor runs and throws a NullPointerException naming the first one
 * missing, so a returned binding never holds a null field.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class ConversationGroupSessionManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  private ConversationGroupSessionManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull ContactAvatarView avatarView,
      @NonNull TextView tvName, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarView = avatarView;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationGroupSessionManagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the row is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupSessionManagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Attaching happens afterwards
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_group_session_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupSessionManagerItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first required view not found.
    int id;
    // The labeled block exits at the first failed lookup with id still set to that view. For
    // example, when avatarContainer is found but avatarView is not, the block stops at the second
    // step, tvName and tvRemove are never searched, and id is R.id.avatarView.
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ConversationGroupSessionManagerItemBinding((ConstraintLayout) rootView,
          avatarContainer, avatarView, tvName, tvRemove);
    }
    // The error message reports the resource name of id, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
