/*
 * Binds a layout with a ConstraintLayout root to typed fields for eight descendant views. These
 * are two TextViews, two AppCompatImageViews, a plain ImageView, a FrameLayout, a ConstraintLayout
 * Placeholder and a circular progress indicator. Inflation always flows into bind, which checks
 * the ids in a fixed order and throws a NullPointerException naming the first absent one. The
 * private constructor runs only after every lookup succeeds, and no state changes after that.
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

public final class FunChatMessageFileViewHolderBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after all eight lookups pass, so a root of
   * another class throws ClassCastException at that point.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView displayName;

  @NonNull public final TextView displaySize;

  @NonNull public final AppCompatImageView fileDownloadedIv;

  @NonNull public final FrameLayout fileProgressFl;

  @NonNull public final ImageView fileTypeIv;

  /**
   * A Placeholder is a ConstraintLayout helper that can take the position of another view given to
   * it by id. Here it is only found and stored.
   */
  @NonNull public final Placeholder placeHolder;

  @NonNull public final CircularProgressIndicator progressBar;

  @NonNull public final AppCompatImageView progressBarInsideIcon;

  private FunChatMessageFileViewHolderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView displayName,
      @NonNull TextView displaySize,
      @NonNull AppCompatImageView fileDownloadedIv,
      @NonNull FrameLayout fileProgressFl,
      @NonNull ImageView fileTypeIv,
      @NonNull Placeholder placeHolder,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull AppCompatImageView progressBarInsideIcon) {
    this.rootView = rootView;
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
  public static FunChatMessageFileViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatMessageFileViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because LayoutInflater would otherwise return the parent instead of this
    // layout's root. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fun_chat_message_file_view_holder, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageFileViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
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

      id = R.id.place_holder;
      // The Placeholder is required like every other view, so a layout that lacks place_holder
      // makes bind throw.
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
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

      // Arguments are positional, and two pairs share a type (TextView, AppCompatImageView).
      // Swapping either pair here or in the constructor would compile but bind the wrong views.
      return new FunChatMessageFileViewHolderBinding((ConstraintLayout) rootView, displayName,
          displaySize, fileDownloadedIv, fileProgressFl, fileTypeIv, placeHolder, progressBar,
          progressBarInsideIcon);
    }
    // Example: if only progress_bar_inside_icon is missing, the first seven lookups pass and id
    // holds R.id.progress_bar_inside_icon. The message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
