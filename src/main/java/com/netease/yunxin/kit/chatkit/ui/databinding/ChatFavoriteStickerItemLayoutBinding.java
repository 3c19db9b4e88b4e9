/*
 * Holds typed references to the chat_favorite_sticker_item_layout views: a FrameLayout root
 * holding an emoji image and a delete-favorite text view. Both inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up
 * btnDeleteFavorite first and ivEmoji second, and throws naming the first one absent.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatFavoriteStickerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDeleteFavorite;

  @NonNull
  public final ImageView ivEmoji;

  private ChatFavoriteStickerItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDeleteFavorite, @NonNull ImageView ivEmoji) {
    this.rootView = rootView;
    this.btnDeleteFavorite = btnDeleteFavorite;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFavoriteStickerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFavoriteStickerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's root; when
    // attachToParent is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.chat_favorite_sticker_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFavoriteStickerItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it below.
    int id;
    missingId: {
      // Looked up first, so if both views are absent the error names btnDeleteFavorite.
      id = R.id.btnDeleteFavorite;
      TextView btnDeleteFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFavorite == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ChatFavoriteStickerItemLayoutBinding((FrameLayout) rootView, btnDeleteFavorite,
          ivEmoji);
    }
    // id holds the resource of whichever lookup broke out, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
