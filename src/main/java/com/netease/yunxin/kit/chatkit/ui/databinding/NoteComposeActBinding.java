/*
 * Binds the note_compose_act layout to its LinearLayout root and five child views: an ImageView, a
 * RichEditText, a TextView, a BackTitleBar and an EditText. inflate always ends in bind, which
 * looks up the ids in a fixed order and builds the binding only when all are present. The first
 * missing id is reported by name in a NullPointerException.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.page.RichEditText;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class NoteComposeActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noteComposeAddImage;

  /**
   * The field is typed as the custom RichEditText, so a plain EditText under this id in the layout
   * fails the assignment in bind.
   */
  @NonNull
  public final RichEditText noteComposeContentInput;

  @NonNull
  public final TextView noteComposeSendBtn;

  @NonNull
  public final BackTitleBar noteComposeTitle;

  @NonNull
  public final EditText noteComposeTitleInput;

  private NoteComposeActBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noteComposeAddImage, @NonNull RichEditText noteComposeContentInput,
      @NonNull TextView noteComposeSendBtn, @NonNull BackTitleBar noteComposeTitle,
      @NonNull EditText noteComposeTitleInput) {
    this.rootView = rootView;
    this.noteComposeAddImage = noteComposeAddImage;
    this.noteComposeContentInput = noteComposeContentInput;
    this.noteComposeSendBtn = noteComposeSendBtn;
    this.noteComposeTitle = noteComposeTitle;
    this.noteComposeTitleInput = noteComposeTitleInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteComposeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteComposeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.note_compose_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteComposeActBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the error path. For example, if noteComposeSendBtn is
    // absent, the first two lookups succeed, id holds R.id.noteComposeSendBtn, and the last two
    // lookups never run.
    missingId: {
      id = R.id.noteComposeAddImage;
      ImageView noteComposeAddImage = ViewBindings.findChildViewById(rootView, id);
      if (noteComposeAddImage == null) {
        break missingId;
      }

      id = R.id.noteComposeContentInput;
      RichEditText noteComposeContentInput = ViewBindings.findChildViewById(rootView, id);
      if (noteComposeContentInput == null) {
        break missingId;
      }

      id = R.id.noteComposeSendBtn;
      TextView noteComposeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteComposeSendBtn == null) {
        break missingId;
      }

      id = R.id.noteComposeTitle;
      BackTitleBar noteComposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteComposeTitle == null) {
        break missingId;
      }

      id = R.id.noteComposeTitleInput;
      EditText noteComposeTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (noteComposeTitleInput == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root and fails with ClassCastException only after
      // all five lookups have passed.
      return new NoteComposeActBinding((LinearLayout) rootView, noteComposeAddImage,
          noteComposeContentInput, noteComposeSendBtn, noteComposeTitle, noteComposeTitleInput);
    }
    // getResourceName maps the id of the failed lookup back to its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
