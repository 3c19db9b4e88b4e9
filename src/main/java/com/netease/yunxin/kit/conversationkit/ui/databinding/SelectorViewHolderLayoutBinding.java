/*
 * Binds the views of the selector_view_holder_layout row to typed fields. inflate creates the row
 * and passes it to bind. bind looks up each required child by id and throws if one is absent, then
 * builds the binding from the views it found.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.R;

/**
 * Typed views of selector_view_holder_layout, the row of the conversation picker. The root carries
 * the id root_view, so getRoot() and rootView are the same LinearLayout.
 */
public final class SelectorViewHolderLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView_;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final TextView conversationNameTv;

  @NonNull public final CheckBox conversationSelectorCb;

  @NonNull public final LinearLayout rootView;

  private SelectorViewHolderLayoutBinding(
      @NonNull LinearLayout rootView_,
      @NonNull ContactAvatarView avatarView,
      @NonNull TextView conversationNameTv,
      @NonNull CheckBox conversationSelectorCb,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.conversationNameTv = conversationNameTv;
    this.conversationSelectorCb = conversationSelectorCb;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SelectorViewHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent so its layout params apply, but not attached here; attachToParent adds
    // it afterwards, and then parent must not be null.
    View root = inflater.inflate(R.layout.selector_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorViewHolderLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id looked up last, so after a break the exception names the view that was missing.
    int id;
    // A labeled block: a failed lookup breaks out of it to the throw below, while success returns
    // from inside it.
    missingId:
    {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.conversation_name_tv;
      TextView conversationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationNameTv == null) {
        break missingId;
      }

      id = R.id.conversation_selector_cb;
      CheckBox conversationSelectorCb = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelectorCb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;
      return new SelectorViewHolderLayoutBinding(
          root, avatarView, conversationNameTv, conversationSelectorCb, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, without conversation_name_tv in the layout, the message ends with that id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
