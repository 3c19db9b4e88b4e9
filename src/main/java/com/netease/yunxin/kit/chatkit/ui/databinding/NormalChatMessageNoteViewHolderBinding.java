/*
 * Maps a note message row: a LinearLayout root with icon, chevron, title, preview, hint and
 * divider children. inflate produces the detached row, and bind resolves six children by id. bind
 * returns a binding only when all of them exist and otherwise throws a NullPointerException naming
 * the first missing id. noteMessageLayout is the root itself, cast rather than searched for.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class NormalChatMessageNoteViewHolderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView noteChevron;

  /**
   * Declared as a plain View, so a widget of any class may carry this id without a cast failure.
   */
  @NonNull public final View noteDivider;

  @NonNull public final TextView noteHint;

  @NonNull public final ImageView noteIcon;

  @NonNull public final LinearLayout noteMessageLayout;

  @NonNull public final TextView notePreview;

  @NonNull public final TextView noteTitle;

  private NormalChatMessageNoteViewHolderBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView noteChevron,
      @NonNull View noteDivider,
      @NonNull TextView noteHint,
      @NonNull ImageView noteIcon,
      @NonNull LinearLayout noteMessageLayout,
      @NonNull TextView notePreview,
      @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.noteChevron = noteChevron;
    this.noteDivider = noteDivider;
    this.noteHint = noteHint;
    this.noteIcon = noteIcon;
    this.noteMessageLayout = noteMessageLayout;
    this.notePreview = notePreview;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageNoteViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageNoteViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching, if asked, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.normal_chat_message_note_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageNoteViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first failure, so only the earliest missing id is
    // reported; later ones stay unchecked.
    missingId: {
      id = R.id.noteChevron;
      ImageView noteChevron = ViewBindings.findChildViewById(rootView, id);
      if (noteChevron == null) {
        break missingId;
      }

      id = R.id.noteDivider;
      View noteDivider = ViewBindings.findChildViewById(rootView, id);
      if (noteDivider == null) {
        break missingId;
      }

      id = R.id.noteHint;
      TextView noteHint = ViewBindings.findChildViewById(rootView, id);
      if (noteHint == null) {
        break missingId;
      }

      id = R.id.noteIcon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      // The root holds this id and is cast, not searched. The cast sits between lookups, so a
      // ViewGroup root of the wrong class throws ClassCastException here only after noteChevron
      // through noteIcon were found.
      LinearLayout noteMessageLayout = (LinearLayout) rootView;

      id = R.id.notePreview;
      TextView notePreview = ViewBindings.findChildViewById(rootView, id);
      if (notePreview == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // (LinearLayout) rootView and noteMessageLayout are the same object, passed twice to fill
      // both the private root and the public field.
      return new NormalChatMessageNoteViewHolderBinding((LinearLayout) rootView, noteChevron,
          noteDivider, noteHint, noteIcon, noteMessageLayout, notePreview, noteTitle);
    }
    // A missing preview, for example, produces a message ending in id/notePreview, taken from the
    // resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
