/*
 * Binds the session manager screen layout, holding its add-session container, empty-state
 * container, list and title bar under a LinearLayout root. Both inflate overloads end in bind, and
 * bind may also be called on a view inflated elsewhere. bind checks the four required children in
 * a fixed order and stops at the first one missing, naming it in a NullPointerException. No
 * instance is built otherwise, so callers may use every public field without null checks.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class ConversationGroupSessionManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addSessionContainer;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BackTitleBar titleBar;

  private ConversationGroupSessionManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addSessionContainer, @NonNull LinearLayout emptyContainer,
      @NonNull RecyclerView recyclerView, @NonNull BackTitleBar titleBar) {
    this.rootView = rootView;
    this.addSessionContainer = addSessionContainer;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationGroupSessionManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the inflated screen unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupSessionManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, while the parent still shapes its
    // layout params. The explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.conversation_group_session_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupSessionManagerActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first required view not found.
    int id;
    // The lookups run in field order, each overwriting id first. If the layout lacks only
    // recyclerView, the break happens on the third step and id is R.id.recyclerView, so the
    // message names that view rather than titleBar.
    missingId: {
      id = R.id.addSessionContainer;
      LinearLayout addSessionContainer = ViewBindings.findChildViewById(rootView, id);
      if (addSessionContainer == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException even when
      // all four children were found.
      return new ConversationGroupSessionManagerActivityBinding((LinearLayout) rootView,
          addSessionContainer, emptyContainer, recyclerView, titleBar);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
