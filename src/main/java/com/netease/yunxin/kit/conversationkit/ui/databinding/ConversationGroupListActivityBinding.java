/*
 * Binds the conversation_group_list_activity layout to typed fields: an empty-state container with
 * its text, a RecyclerView and a BackTitleBar. inflate builds the view tree and passes it to bind,
 * which finds the four children by id in a fixed order. It then either builds the binding through
 * the private constructor or throws, naming the first id not found, so every field of an instance
 * is non-null.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class ConversationGroupListActivityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Held apart from emptyView, so callers can reach both the empty-state container and its text.
   */
  @NonNull public final LinearLayout emptyContainer;

  @NonNull public final TextView emptyView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final BackTitleBar titleBar;

  private ConversationGroupListActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyContainer,
      @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView,
      @NonNull BackTitleBar titleBar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ConversationGroupListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupListActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true and a null parent, that call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.conversation_group_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id is set to the view being looked for, so a break leaves it naming the
    // missing one. Lookups run in the listed order, and only the first missing view is reported.
    missingId:
    {
      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BackTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new ConversationGroupListActivityBinding((LinearLayout) rootView, emptyContainer,
          emptyView, recyclerView, titleBar);
    }
    // For example, if emptyContainer is missing, the first lookup breaks out and the message ends
    // with a name of the form package:id/emptyContainer, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
