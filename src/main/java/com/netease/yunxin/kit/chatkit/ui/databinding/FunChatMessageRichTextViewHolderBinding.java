/*
 * Binds the rich-text message bubble's layout, giving typed handles to its title and content text
 * views. inflate builds the tree and passes it to bind, which checks that both views exist before
 * constructing the binding, so a binding never holds a null view.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

/** Holds typed handles to the views of fun_chat_message_rich_text_view_holder. */
public final class FunChatMessageRichTextViewHolderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView messageContent;

  @NonNull public final TextView messageTitle;

  private FunChatMessageRichTextViewHolderBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView messageContent,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatMessageRichTextViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fun_chat_message_rich_text_view_holder, parent, false);
    // parent is nullable, but attachToParent true needs a non-null parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageRichTextViewHolderBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails the exception names that
    // view: with messageContent found and messageTitle missing, it names messageTitle.
    int id = R.id.messageContent;
    TextView messageContent = ViewBindings.findChildViewById(rootView, id);
    if (messageContent != null) {
      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle != null) {
        // The cast requires the root to be a LinearLayout.
        return new FunChatMessageRichTextViewHolderBinding(
            (LinearLayout) rootView, messageContent, messageTitle);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
