/*
 * Gives typed access to the pinned-message bar's layout: inflate builds the view tree, and the
 * private constructor looks up the content text and close button once, so callers use the fields
 * instead of repeated lookups.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

/** The bar above the message list that shows a pinned message, with its close button. */
public final class ChatTopMessageLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvTopContent;
  @NonNull public final TextView ivTopClose;

  private ChatTopMessageLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTopContent = rootView.findViewById(R.id.tvTopContent);
    this.ivTopClose = rootView.findViewById(R.id.ivTopClose);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTopMessageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view separately keeps the inflated
    // LinearLayout as the root, rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.chat_top_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ChatTopMessageLayoutBinding((LinearLayout) root);
  }
}
