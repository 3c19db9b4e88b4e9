/*
 * Binds the conversation_group_pick_sessions_activity layout to typed fields: a search EditText
 * with its clear icon, a RecyclerView, an empty-state text and a BackTitleBar. inflate builds the
 * view tree and passes it to bind, which finds the five children by id in a fixed order. It then
 * either builds the binding through the private constructor or throws, naming the first id not
 * found. As a result, every field of an instance is non-null.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class ConversationGroupPickSessionsActivityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Held next to searchEt, so code handling the search box can reach its clear icon through the
   * same binding.
   */
  @NonNull public final ImageView clearIv;

  @NonNull public final TextView emptyView;

  @NonNull public final RecyclerView recyclerView;

  /**
   * Must be an EditText or a subclass; any other class under searchEt makes bind throw
   * ClassCastException.
   */
  @NonNull public final EditText searchEt;

  @NonNull public final BackTitleBar titleBar;

  private ConversationGroupPickSessionsActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView clearIv,
      @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEt,
      @NonNull BackTitleBar titleBar) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so no container supplies layout params to the
   * root.
   */
  @NonNull
  public static ConversationGroupPickSessionsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupPickSessionsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.conversation_group_pick_sessions_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupPickSessionsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break leaves it naming the missing view. Lookups
    // run clearIv, emptyView, recyclerView, searchEt, titleBar, and only the first missing one is
    // reported.
    missingId:
    {
      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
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

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BackTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ConversationGroupPickSessionsActivityBinding((LinearLayout) rootView, clearIv,
          emptyView, recyclerView, searchEt, titleBar);
    }
    // For example, if searchEt is missing while the earlier three exist, id is R.id.searchEt and
    // the message ends with a name of the form package:id/searchEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
