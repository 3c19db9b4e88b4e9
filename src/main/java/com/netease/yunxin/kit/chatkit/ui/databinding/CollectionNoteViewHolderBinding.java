/*
 * Binds the views of the collection_note_view_holder layout: an icon, a title and a preview text
 * under a LinearLayout root. The inflate overloads inflate the layout and call bind. bind looks up
 * the three children by id, throws an exception naming the first one that is absent, and otherwise
 * builds the holder. Its noteMessageLayout field is not a child but the root itself, so it and
 * getRoot refer to the same object.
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

public final class CollectionNoteViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noteIcon;

  /**
   * The same object as rootView, so changes made through it, such as visibility or padding, apply
   * to the whole item.
   */
  @NonNull
  public final LinearLayout noteMessageLayout;

  @NonNull
  public final TextView notePreview;

  @NonNull
  public final TextView noteTitle;

  private CollectionNoteViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noteIcon, @NonNull LinearLayout noteMessageLayout,
      @NonNull TextView notePreview, @NonNull TextView noteTitle) {
    this.rootView = rootView;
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
  public static CollectionNoteViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionNoteViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is a separate addView step, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.collection_note_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionNoteViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.noteIcon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is used, so no id is checked, and the cast fails
      // with ClassCastException if the root is not a LinearLayout.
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

      return new CollectionNoteViewHolderBinding((LinearLayout) rootView, noteIcon,
          noteMessageLayout, notePreview, noteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
