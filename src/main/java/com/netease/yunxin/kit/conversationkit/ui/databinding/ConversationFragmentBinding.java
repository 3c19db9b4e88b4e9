/*
 * Binds the conversation_fragment layout to typed fields: a title bar, top, body and bottom
 * containers, a ConversationView, empty and error texts, and a horizontally scrolling group tab
 * strip with a line under it. inflate creates the view tree and passes it to bind, which finds the
 * twelve child views by id in a fixed order. When all are found it builds the binding through the
 * private constructor; otherwise it throws, naming the first id not found. The constructor only
 * stores references, so every field is non-null on any instance.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;

public final class ConversationFragmentBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout bodyLayout;

  @NonNull public final FrameLayout bodyTopLayout;

  @NonNull public final FrameLayout bottomLayout;

  /**
   * The view found under this id must be a ConversationView or a subclass; any other class makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull public final ConversationView conversationView;

  @NonNull public final LinearLayout emptyLayout;

  /**
   * Looked up by R.id.empty_tv, an id that does not match this field's name, so search the layout
   * for empty_tv when renaming.
   */
  @NonNull public final TextView emptyTv;

  @NonNull public final TextView errorTv;

  @NonNull public final LinearLayout groupTabContainer;

  @NonNull public final HorizontalScrollView groupTabScrollView;

  /**
   * Looked up by R.id.groupTabScrollView_line rather than by an id matching this field's name.
   */
  @NonNull public final View groupTabScrollViewLine;

  @NonNull public final TitleBarView titleBar;

  @NonNull public final LinearLayout topLayout;

  private ConversationFragmentBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLayout,
      @NonNull FrameLayout bodyTopLayout,
      @NonNull FrameLayout bottomLayout,
      @NonNull ConversationView conversationView,
      @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv,
      @NonNull TextView errorTv,
      @NonNull LinearLayout groupTabContainer,
      @NonNull HorizontalScrollView groupTabScrollView,
      @NonNull View groupTabScrollViewLine,
      @NonNull TitleBarView titleBar,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.bodyTopLayout = bodyTopLayout;
    this.bottomLayout = bottomLayout;
    this.conversationView = conversationView;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.errorTv = errorTv;
    this.groupTabContainer = groupTabContainer;
    this.groupTabScrollView = groupTabScrollView;
    this.groupTabScrollViewLine = groupTabScrollViewLine;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; addView below does it, and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.conversation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the id that was not found.
    // Checks run in the listed order, so when several views are missing only the first is
    // reported.
    missingId:
    {
      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bodyTopLayout;
      FrameLayout bodyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyTopLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.conversationView;
      ConversationView conversationView = ViewBindings.findChildViewById(rootView, id);
      if (conversationView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The id spelling differs from the field name emptyTv; both must stay in step with the
      // layout file.
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.groupTabContainer;
      LinearLayout groupTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupTabContainer == null) {
        break missingId;
      }

      id = R.id.groupTabScrollView;
      HorizontalScrollView groupTabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (groupTabScrollView == null) {
        break missingId;
      }

      // Underscore id; the field it fills is groupTabScrollViewLine.
      id = R.id.groupTabScrollView_line;
      View groupTabScrollViewLine = ViewBindings.findChildViewById(rootView, id);
      if (groupTabScrollViewLine == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ConversationFragmentBinding(
          (LinearLayout) rootView, bodyLayout, bodyTopLayout, bottomLayout, conversationView,
          emptyLayout, emptyTv, errorTv, groupTabContainer, groupTabScrollView,
          groupTabScrollViewLine, titleBar, topLayout);
    }
    // For example, if titleBar is missing but every earlier view exists, id is R.id.titleBar and
    // the message ends with a name of the form package:id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
