/*
 * Gives typed access to the views of the ease_widget_title_bar layout: a RelativeLayout root with
 * left and right areas, their images, a right text button and a title. Both inflate overloads
 * inflate the layout detached, attach it only on request and then call bind, which is also the
 * entry point for a view inflated elsewhere. bind resolves every child ID in a fixed order and
 * builds the binding only when all are found; otherwise it throws, naming the first ID it missed.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;

public final class EaseWidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftHome;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView right2ImageView;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightTextBtn;

  /**
   * This is the same object as rootView and the value of getRoot(). It is taken from the root
   * itself, not found among the children.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  private EaseWidgetTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftHome, @NonNull ImageView leftImage,
      @NonNull RelativeLayout leftLayout, @NonNull ImageView right2ImageView,
      @NonNull ImageView rightImage, @NonNull RelativeLayout rightLayout,
      @NonNull TextView rightTextBtn, @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftHome = leftHome;
    this.leftImage = leftImage;
    this.leftLayout = leftLayout;
    this.right2ImageView = right2ImageView;
    this.rightImage = rightImage;
    this.rightLayout = rightLayout;
    this.rightTextBtn = rightTextBtn;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. With a non-null parent, its
    // LayoutParams still come from that parent.
    View root = inflater.inflate(R.layout.ease_widget_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetTitleBarBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the first view that was not found.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, with left_home
    // present but left_image absent, the break leaves id at R.id.left_image, and the exception
    // text ends with that resource's package:id/left_image name.
    missingId: {
      id = R.id.left_home;
      ImageView leftHome = ViewBindings.findChildViewById(rootView, id);
      if (leftHome == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right2ImageView;
      ImageView right2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (right2ImageView == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_text_btn;
      TextView rightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTextBtn == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the child search covers only views below
      // the root. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EaseWidgetTitleBarBinding((RelativeLayout) rootView, leftHome, leftImage,
          leftLayout, right2ImageView, rightImage, rightLayout, rightTextBtn, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
