/*
 * Binds the conversation_group_create_name_activity layout to an EditText for the group name and a
 * BackTitleBar. inflate builds the view tree and passes it to bind, which finds both views by id
 * in order and constructs the binding, or throws naming the first id not found.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class ConversationGroupCreateNameActivityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * An EditText, so the view under editGroupName must be an EditText or a subclass or bind throws
   * ClassCastException.
   */
  @NonNull public final EditText editGroupName;

  /**
   * Typed as BackTitleBar, so the view with id titleBar in this layout must be a BackTitleBar,
   * unlike layouts whose titleBar is a TitleBarView.
   */
  @NonNull public final BackTitleBar titleBar;

  private ConversationGroupCreateNameActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull EditText editGroupName,
      @NonNull BackTitleBar titleBar) {
    this.rootView = rootView;
    this.editGroupName = editGroupName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationGroupCreateNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupCreateNameActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.conversation_group_create_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupCreateNameActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found; editGroupName
    // is checked first, so if both are missing only it is reported.
    missingId:
    {
      id = R.id.editGroupName;
      EditText editGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BackTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ConversationGroupCreateNameActivityBinding((LinearLayout) rootView, editGroupName,
          titleBar);
    }
    // For example, with titleBar missing, the message ends with a name of the form
    // package:id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
