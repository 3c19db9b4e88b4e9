/*
 * Binds the conversation_group_conversations_activity layout to typed fields for a
 * ConversationView, an empty-state text and a TitleBarView. inflate builds the view tree and
 * passes it to bind, which finds the three children by id in order and either constructs the
 * binding or throws, naming the first id it could not find. Once an instance exists all three
 * fields are non-null.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;

public final class ConversationGroupConversationsActivityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root type fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * The view with this id must be a ConversationView or a subclass, otherwise bind throws
   * ClassCastException on assignment.
   */
  @NonNull public final ConversationView conversationView;

  @NonNull public final TextView emptyView;

  @NonNull public final TitleBarView titleBar;

  private ConversationGroupConversationsActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull ConversationView conversationView,
      @NonNull TextView emptyView,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.conversationView = conversationView;
    this.emptyView = emptyView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no layout params from a
   * container.
   */
  @NonNull
  public static ConversationGroupConversationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupConversationsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and with attachToParent true and a null
    // parent it throws NullPointerException.
    View root = inflater.inflate(R.layout.conversation_group_conversations_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupConversationsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the missing
    // view; only the first missing one in this order is reported.
    missingId:
    {
      id = R.id.conversationView;
      ConversationView conversationView = ViewBindings.findChildViewById(rootView, id);
      if (conversationView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ConversationGroupConversationsActivityBinding((LinearLayout) rootView,
          conversationView, emptyView, titleBar);
    }
    // For example, with emptyView absent, id is R.id.emptyView and the message ends with a name of
    // the form package:id/emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
