/*
 * Binds the note_compose_image_item layout, whose root is a FrameLayout, to its two ImageViews,
 * noteImageDelete and noteImagePreview. inflate hands the inflated root to bind. bind checks both
 * ids in turn and throws a NullPointerException naming the first one that is missing.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class NoteComposeImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView noteImageDelete;

  @NonNull
  public final ImageView noteImagePreview;

  /**
   * Private, so only bind can build an instance. Both parameters are ImageViews, so swapping them
   * would compile but exchange delete and preview.
   */
  private NoteComposeImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView noteImageDelete, @NonNull ImageView noteImagePreview) {
    this.rootView = rootView;
    this.noteImageDelete = noteImageDelete;
    this.noteImagePreview = noteImagePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteComposeImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteComposeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it, and addView
    // then attaches the root once; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.note_compose_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteComposeImageItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If noteImageDelete is missing, id stays R.id.noteImageDelete and noteImagePreview is never
    // looked up, so only the first missing id is ever reported.
    missingId: {
      id = R.id.noteImageDelete;
      ImageView noteImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (noteImageDelete == null) {
        break missingId;
      }

      id = R.id.noteImagePreview;
      ImageView noteImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (noteImagePreview == null) {
        break missingId;
      }

      // The cast means the layout root must be a FrameLayout, unlike the LinearLayout roots of the
      // sibling bindings.
      return new NoteComposeImageItemBinding((FrameLayout) rootView, noteImageDelete,
          noteImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
