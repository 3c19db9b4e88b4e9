/*
 * Binds the note_compose_paragraph_item layout to its LinearLayout root, a RecyclerView named
 * paragraphImageList and an EditText named paragraphTextInput. inflate ends in bind, which finds
 * both ids in order. bind returns a binding only when both exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class NoteComposeParagraphItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is held here; an adapter or layout manager must be set on it
   * elsewhere, since this binding sets none.
   */
  @NonNull
  public final RecyclerView paragraphImageList;

  @NonNull
  public final EditText paragraphTextInput;

  private NoteComposeParagraphItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paragraphImageList, @NonNull EditText paragraphTextInput) {
    this.rootView = rootView;
    this.paragraphImageList = paragraphImageList;
    this.paragraphTextInput = paragraphTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteComposeParagraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteComposeParagraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. With attachToParent true, addView needs a
    // non-null parent, and bind then runs on a root that is already attached.
    View root = inflater.inflate(R.layout.note_compose_paragraph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteComposeParagraphItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If paragraphImageList is present but paragraphTextInput is missing, id ends as
    // R.id.paragraphTextInput and the message names that entry.
    missingId: {
      id = R.id.paragraphImageList;
      RecyclerView paragraphImageList = ViewBindings.findChildViewById(rootView, id);
      if (paragraphImageList == null) {
        break missingId;
      }

      id = R.id.paragraphTextInput;
      EditText paragraphTextInput = ViewBindings.findChildViewById(rootView, id);
      if (paragraphTextInput == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root element is a LinearLayout; any other root
      // throws ClassCastException here.
      return new NoteComposeParagraphItemBinding((LinearLayout) rootView, paragraphImageList,
          paragraphTextInput);
    }
    // Reached only after a break, so id is the failed lookup, turned back into its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
