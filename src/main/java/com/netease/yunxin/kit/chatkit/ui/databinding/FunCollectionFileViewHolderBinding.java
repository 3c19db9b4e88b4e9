/*
 * Gives typed access to the views of the collection file item layout: two text views, a file type
 * icon, a downloaded marker, and a progress area made of a frame, a circular indicator and an icon
 * inside it. inflate builds the view tree from the layout resource and hands it to bind, and bind
 * can also be called directly on an existing tree. All seven lookups must succeed, or construction
 * stops with an exception naming the missing id. The layout therefore has to keep these ids, and
 * the view classes declared for them, in step with this class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunCollectionFileViewHolderBinding implements ViewBinding {
  /**
   * Unlike the children, this view is not looked up by id but cast from the view given to bind, so
   * that view must be a ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView displayName;

  @NonNull public final TextView displaySize;

  @NonNull public final AppCompatImageView fileDownloadedIv;

  @NonNull public final FrameLayout fileProgressFl;

  @NonNull public final ImageView fileTypeIv;

  @NonNull public final CircularProgressIndicator progressBar;

  @NonNull public final AppCompatImageView progressBarInsideIcon;

  private FunCollectionFileViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull TextView displaySize,
      @NonNull AppCompatImageView fileDownloadedIv, @NonNull FrameLayout fileProgressFl,
      @NonNull ImageView fileTypeIv, @NonNull CircularProgressIndicator progressBar,
      @NonNull AppCompatImageView progressBarInsideIcon) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.displaySize = displaySize;
    this.fileDownloadedIv = fileDownloadedIv;
    this.fileProgressFl = fileProgressFl;
    this.fileTypeIv = fileTypeIv;
    this.progressBar = progressBar;
    this.progressBarInsideIcon = progressBarInsideIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunCollectionFileViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets layout parameters from no container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunCollectionFileViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the layout root itself rather than parent.
    // The addView below does the attaching, and it requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fun_collection_file_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunCollectionFileViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order below, which follows their ids alphabetically, so when
    // several are missing only the first one in this order is reported. For example, if both
    // file_type_iv and progress_bar are absent, id still holds file_type_iv when the block is
    // left.
    missingId: {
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

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_inside_icon;
      AppCompatImageView progressBarInsideIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInsideIcon == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a root of the wrong type would raise ClassCastException.
      return new FunCollectionFileViewHolderBinding((ConstraintLayout) rootView, displayName,
          displaySize, fileDownloadedIv, fileProgressFl, fileTypeIv, progressBar,
          progressBarInsideIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource entry, for instance id/progress_bar, which tells which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
