/*
 * Wraps the note message layout in typed references to its views. Both inflate overloads build the
 * view tree and pass it to bind, and bind can also take a tree that is already inflated. bind
 * looks up each required child by id and builds the instance only when all of them are found. The
 * root must be a LinearLayout, and that same object is exposed twice: as the private root and as
 * noteMessageLayout.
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

public final class FunChatMessageNoteViewHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same LinearLayout again as noteMessageLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView noteChevron;

  @NonNull public final View noteDivider;

  @NonNull public final TextView noteHint;

  @NonNull public final ImageView noteIcon;

  @NonNull public final LinearLayout noteMessageLayout;

  @NonNull public final TextView notePreview;

  @NonNull public final TextView noteTitle;

  private FunChatMessageNoteViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noteChevron, @NonNull View noteDivider, @NonNull TextView noteHint,
      @NonNull ImageView noteIcon, @NonNull LinearLayout noteMessageLayout,
      @NonNull TextView notePreview, @NonNull TextView noteTitle) {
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
  public static FunChatMessageNoteViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatMessageNoteViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root instead
    // of parent, while parent still supplies layout parameters. The optional addView then attaches
    // it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fun_chat_message_note_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageNoteViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id always holds the id tried
    // last: if noteChevron is found but noteDivider is not, the message names noteDivider and no
    // later lookup runs.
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

      // No lookup here, because the root itself is this view. A root of any other type fails this
      // cast with ClassCastException before notePreview is searched.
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

      return new FunChatMessageNoteViewHolderBinding((LinearLayout) rootView, noteChevron,
          noteDivider, noteHint, noteIcon, noteMessageLayout, notePreview, noteTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
