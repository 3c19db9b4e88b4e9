/*
 * Exposes the views of the image preview screen: an app bar with a toolbar, a paging view for the
 * images, and an operator bar with an original-image button, its tip text and a send text, plus a
 * plain view with id holder. The two inflate methods inflate the preview layout and delegate to
 * bind, and bind also works on an existing root. bind resolves eight children by id and takes the
 * ninth reference, pickerImagePreviewRoot, from the root itself. It throws as soon as any lookup
 * fails.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.imageutils.FixBugsViewPager;

public final class NimPickerImagePreviewActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same FrameLayout that bind also stores as
   * pickerImagePreviewRoot.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  /**
   * Typed only as View, so any view class may carry this id in the layout.
   */
  @NonNull public final View holder;

  @NonNull public final LinearLayout pickerImagePreviewOperatorBar;

  @NonNull public final ImageButton pickerImagePreviewOrignalImage;

  @NonNull public final TextView pickerImagePreviewOrignalImageTip;

  /**
   * Taken from the root instead of by lookup, so no id check guards it, and it is identical to the
   * private root.
   */
  @NonNull public final FrameLayout pickerImagePreviewRoot;

  @NonNull public final TextView pickerImagePreviewSend;

  /**
   * The pager class comes from the kit's image utilities, so the layout must use it for this id or
   * bind fails on the assignment with ClassCastException.
   */
  @NonNull public final FixBugsViewPager pickerImagePreviewViewpager;

  @NonNull public final Toolbar toolbar;

  private NimPickerImagePreviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View holder,
      @NonNull LinearLayout pickerImagePreviewOperatorBar,
      @NonNull ImageButton pickerImagePreviewOrignalImage,
      @NonNull TextView pickerImagePreviewOrignalImageTip,
      @NonNull FrameLayout pickerImagePreviewRoot, @NonNull TextView pickerImagePreviewSend,
      @NonNull FixBugsViewPager pickerImagePreviewViewpager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.holder = holder;
    this.pickerImagePreviewOperatorBar = pickerImagePreviewOperatorBar;
    this.pickerImagePreviewOrignalImage = pickerImagePreviewOrignalImage;
    this.pickerImagePreviewOrignalImageTip = pickerImagePreviewOrignalImageTip;
    this.pickerImagePreviewRoot = pickerImagePreviewRoot;
    this.pickerImagePreviewSend = pickerImagePreviewSend;
    this.pickerImagePreviewViewpager = pickerImagePreviewViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPickerImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPickerImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because false is passed, with parent lending only
    // layout parameters. The optional addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_picker_image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPickerImagePreviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block funnels all failed lookups into one throw. For example, if app_bar_layout
    // is found but holder is not, id equals R.id.holder when the block is left, so the message
    // ends in id/holder and the remaining six lookups are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_operator_bar;
      LinearLayout pickerImagePreviewOperatorBar = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOperatorBar == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_orignal_image;
      ImageButton pickerImagePreviewOrignalImage = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOrignalImage == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_orignal_image_tip;
      TextView pickerImagePreviewOrignalImageTip = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOrignalImageTip == null) {
        break missingId;
      }

      // This cast does not touch id, so a later failure still reports a child id. A root that is
      // not a FrameLayout throws ClassCastException here, before picker_image_preview_send and the
      // rest are searched.
      FrameLayout pickerImagePreviewRoot = (FrameLayout) rootView;

      id = R.id.picker_image_preview_send;
      TextView pickerImagePreviewSend = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewSend == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_viewpager;
      FixBugsViewPager pickerImagePreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NimPickerImagePreviewActivityBinding((FrameLayout) rootView, appBarLayout, holder,
          pickerImagePreviewOperatorBar, pickerImagePreviewOrignalImage,
          pickerImagePreviewOrignalImageTip, pickerImagePreviewRoot, pickerImagePreviewSend,
          pickerImagePreviewViewpager, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
