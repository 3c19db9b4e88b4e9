/*
 * Wraps the inflated normal_chat_message_text_view_holder layout, which has a FrameLayout root,
 * and holds typed references to its time label, loading spinner and message text. Callers either
 * use one of the two inflate overloads, which both end in bind, or pass an already inflated view
 * straight to bind. bind resolves each child by ID once, so later code reads the public fields
 * instead of searching the view tree.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class NormalChatMessageTextViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatMessageTextViewTime;

  @NonNull
  public final ProgressBar messageLoading;

  @NonNull
  public final TextView messageText;

  private NormalChatMessageTextViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatMessageTextViewTime, @NonNull ProgressBar messageLoading,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.chatMessageTextViewTime = chatMessageTextViewTime;
    this.messageLoading = messageLoading;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageTextViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageTextViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while still
    // returning the inflated root rather than the parent. Attaching is then done by hand, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.normal_chat_message_text_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageTextViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is absent, the break leaves id
    // holding the first missing ID in this order.
    missingId: {
      id = R.id.chat_message_text_view_time;
      TextView chatMessageTextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTextViewTime == null) {
        break missingId;
      }

      id = R.id.messageLoading;
      ProgressBar messageLoading = ViewBindings.findChildViewById(rootView, id);
      if (messageLoading == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new NormalChatMessageTextViewHolderBinding((FrameLayout) rootView,
          chatMessageTextViewTime, messageLoading, messageText);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // <package>:id/messageText, so the exception message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
