/*
 * Binds the collection note layout, a LinearLayout root holding an icon, a title and a preview
 * text. Both inflate overloads end in bind, which finds the three children by id and throws when
 * any is absent. The root serves both as getRoot's result and as noteMessageLayout.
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

public final class FunCollectionNoteViewHolderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView noteIcon;

  @NonNull public final LinearLayout noteMessageLayout;

  @NonNull public final TextView notePreview;

  @NonNull public final TextView noteTitle;

  private FunCollectionNoteViewHolderBinding(@NonNull LinearLayout rootView,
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
  public static FunCollectionNoteViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunCollectionNoteViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToParent is passed as false, and parent
    // only lends layout parameters. addView then attaches it on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fun_collection_note_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunCollectionNoteViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in the order noteIcon, notePreview, noteTitle. If only noteTitle is missing,
    // id was set to it just before the jump, so the exception reports noteTitle.
    missingId: {
      id = R.id.noteIcon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      // The root doubles as this field. It is cast without an id check, and a root that is not a
      // LinearLayout throws ClassCastException here.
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

      return new FunCollectionNoteViewHolderBinding((LinearLayout) rootView, noteIcon,
          noteMessageLayout, notePreview, noteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
