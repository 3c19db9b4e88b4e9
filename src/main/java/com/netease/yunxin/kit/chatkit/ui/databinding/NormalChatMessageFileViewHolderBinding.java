/*
 * Maps the views of a file message row under a ConstraintLayout root. The children are name, size
 * and time texts, a file-type icon, a Placeholder, and a download area made of a FrameLayout, a
 * CircularProgressIndicator, an inner icon and a downloaded icon. inflate builds the layout
 * detached and passes its root to bind. bind looks up nine children by id in a fixed order and
 * either returns a binding with all fields set or throws a NullPointerException naming the first
 * id it could not find. No public field refers to the root; it is reached only through getRoot().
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.yunxin.kit.chatkit.ui.R;

public final class NormalChatMessageFileViewHolderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView chatMessageFileViewTime;

  @NonNull public final TextView displayName;

  @NonNull public final TextView displaySize;

  @NonNull public final AppCompatImageView fileDownloadedIv;

  @NonNull public final FrameLayout fileProgressFl;

  @NonNull public final ImageView fileTypeIv;

  /**
   * A ConstraintLayout Placeholder displays whichever view its content id points to at its own
   * position; bind requires it like any other child.
   */
  @NonNull public final Placeholder placeHolder;

  @NonNull public final CircularProgressIndicator progressBar;

  @NonNull public final AppCompatImageView progressBarInsideIcon;

  private NormalChatMessageFileViewHolderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView chatMessageFileViewTime,
      @NonNull TextView displayName,
      @NonNull TextView displaySize,
      @NonNull AppCompatImageView fileDownloadedIv,
      @NonNull FrameLayout fileProgressFl,
      @NonNull ImageView fileTypeIv,
      @NonNull Placeholder placeHolder,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull AppCompatImageView progressBarInsideIcon) {
    this.rootView = rootView;
    this.chatMessageFileViewTime = chatMessageFileViewTime;
    this.displayName = displayName;
    this.displaySize = displaySize;
    this.fileDownloadedIv = fileDownloadedIv;
    this.fileProgressFl = fileProgressFl;
    this.fileTypeIv = fileTypeIv;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
    this.progressBarInsideIcon = progressBarInsideIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageFileViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageFileViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach false the call returns the inflated row,
    // which is added by hand below if requested.
    View root =
        inflater.inflate(R.layout.normal_chat_message_file_view_holder, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageFileViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Example: if display_size is absent, the first two lookups succeed and the third breaks out
    // with id set to R.id.display_size. That name appears in the exception, and the later views
    // are never searched.
    missingId: {
      id = R.id.chat_message_file_view_time;
      TextView chatMessageFileViewTime = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageFileViewTime == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.display_size;
      TextView displaySize = ViewBindings.findChildViewById(rootView, id);
      if (displaySize == null) {
        break missingId;
      }

      id = R.id.file_downloaded_iv;
      AppCompatImageView fileDownloadedIv = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadedIv == null) {
        break missingId;
      }

      id = R.id.file_progress_fl;
      FrameLayout fileProgressFl = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressFl == null) {
        break missingId;
      }

      id = R.id.file_type_iv;
      ImageView fileTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIv == null) {
        break missingId;
      }

      id = R.id.place_holder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The result is cast to CircularProgressIndicator, so a plain ProgressBar with this id would
      // throw ClassCastException rather than the missing-id exception.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_inside_icon;
      AppCompatImageView progressBarInsideIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInsideIcon == null) {
        break missingId;
      }

      // rootView is cast only after all nine lookups succeed; a ViewGroup root of another class
      // throws ClassCastException at this point.
      return new NormalChatMessageFileViewHolderBinding((ConstraintLayout) rootView,
          chatMessageFileViewTime, displayName, displaySize, fileDownloadedIv, fileProgressFl,
          fileTypeIv, placeHolder, progressBar, progressBarInsideIcon);
    }
    // The message carries the full resource name, for example one ending in
    // id/progress_bar_inside_icon when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
