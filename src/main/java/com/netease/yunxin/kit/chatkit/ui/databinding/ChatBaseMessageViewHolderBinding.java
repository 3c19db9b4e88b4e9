/*
 * Holds typed references to the views of the chat_base_message_view_holder layout, so a message
 * row can reach each child without repeated lookups. Callers either call an inflate overload,
 * which ends in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and throws on the first one it cannot find, so every field
 * of a returned binding is set. The root view is both the value of getRoot and the baseRoot field.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;
import com.netease.yunxin.kit.common.ui.widgets.RoundPoint;

public final class ChatBaseMessageViewHolderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes the same ConstraintLayout here and as baseRoot, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseRoot;

  @NonNull
  public final FrameLayout chatMsgSelectLayout;

  @NonNull
  public final RadioButton chatSelectorCb;

  /**
   * A ConstraintLayout Layer helper, which acts on the views it references rather than holding
   * them as children; bind still finds it by id because the helper is itself a View.
   */
  @NonNull
  public final Layer contentWithTopLayer;

  @NonNull
  public final ImageView ivPinSignal;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout llSignal;

  @NonNull
  public final LongClickableFrameLayout messageBottomGroup;

  @NonNull
  public final LongClickableFrameLayout messageContainer;

  @NonNull
  public final ConstraintLayout messageContentGroup;

  @NonNull
  public final ProgressBar messageSending;

  @NonNull
  public final FrameLayout messageStatus;

  @NonNull
  public final LongClickableFrameLayout messageTopGroup;

  @NonNull
  public final LinearLayout messageUpdateOperate;

  @NonNull
  public final ImageView messageUpdateRefresh;

  @NonNull
  public final ImageView messageUpdateStop;

  @NonNull
  public final LongClickableFrameLayout msgBgLayout;

  @NonNull
  public final ContactAvatarView myAvatar;

  @NonNull
  public final TextView myName;

  /**
   * A ConstraintLayout Barrier, whose position follows the outermost edge of the views it
   * references; like the Layer, it is found by id because it is a View.
   */
  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final ContactAvatarView otherUserAvatar;

  @NonNull
  public final TextView otherUsername;

  /**
   * Filled from the layout id read_Process, not from an id that matches this field's name; see
   * bind.
   */
  @NonNull
  public final RoundPoint readProcess;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ChatBaseMessageViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseRoot, @NonNull FrameLayout chatMsgSelectLayout,
      @NonNull RadioButton chatSelectorCb, @NonNull Layer contentWithTopLayer,
      @NonNull ImageView ivPinSignal, @NonNull AppCompatImageView ivStatus,
      @NonNull LinearLayout llSignal, @NonNull LongClickableFrameLayout messageBottomGroup,
      @NonNull LongClickableFrameLayout messageContainer,
      @NonNull ConstraintLayout messageContentGroup, @NonNull ProgressBar messageSending,
      @NonNull FrameLayout messageStatus, @NonNull LongClickableFrameLayout messageTopGroup,
      @NonNull LinearLayout messageUpdateOperate, @NonNull ImageView messageUpdateRefresh,
      @NonNull ImageView messageUpdateStop, @NonNull LongClickableFrameLayout msgBgLayout,
      @NonNull ContactAvatarView myAvatar, @NonNull TextView myName, @NonNull Barrier nameBarrier,
      @NonNull ContactAvatarView otherUserAvatar, @NonNull TextView otherUsername,
      @NonNull RoundPoint readProcess, @NonNull TextView tvSignal, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.baseRoot = baseRoot;
    this.chatMsgSelectLayout = chatMsgSelectLayout;
    this.chatSelectorCb = chatSelectorCb;
    this.contentWithTopLayer = contentWithTopLayer;
    this.ivPinSignal = ivPinSignal;
    this.ivStatus = ivStatus;
    this.llSignal = llSignal;
    this.messageBottomGroup = messageBottomGroup;
    this.messageContainer = messageContainer;
    this.messageContentGroup = messageContentGroup;
    this.messageSending = messageSending;
    this.messageStatus = messageStatus;
    this.messageTopGroup = messageTopGroup;
    this.messageUpdateOperate = messageUpdateOperate;
    this.messageUpdateRefresh = messageUpdateRefresh;
    this.messageUpdateStop = messageUpdateStop;
    this.msgBgLayout = msgBgLayout;
    this.myAvatar = myAvatar;
    this.myName = myName;
    this.nameBarrier = nameBarrier;
    this.otherUserAvatar = otherUserAvatar;
    this.otherUsername = otherUsername;
    this.readProcess = readProcess;
    this.tvSignal = tvSignal;
    this.tvTime = tvTime;
  }

  /**
   * Returns the outermost view of the layout, the same object as baseRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so LayoutInflater has no parent to build layout
   * params from the root's layout attributes; whoever adds the view later supplies its sizing.
   */
  @NonNull
  public static ChatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach, because
    // attaching there would make inflate return the parent; addView below attaches instead, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.chat_base_message_view_holder, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBaseMessageViewHolderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it below.
    int id;
    missingId: {
      // Not looked up: the root itself is cast, so it can never be reported missing, and a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout baseRoot = (ConstraintLayout) rootView;

      // Each step sets id before its lookup, so when a lookup fails and breaks out, id still names
      // that view for the error message; with several views absent, this order decides which one
      // is reported.
      id = R.id.chatMsgSelectLayout;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id.
      FrameLayout chatMsgSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgSelectLayout == null) {
        break missingId;
      }

      id = R.id.chatSelectorCb;
      // The lookup's result type is inferred from this declaration, so a view that has the right
      // id but a different class throws ClassCastException at this assignment instead of breaking
      // out.
      RadioButton chatSelectorCb = ViewBindings.findChildViewById(rootView, id);
      if (chatSelectorCb == null) {
        break missingId;
      }

      id = R.id.contentWithTopLayer;
      Layer contentWithTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentWithTopLayer == null) {
        break missingId;
      }

      id = R.id.ivPinSignal;
      ImageView ivPinSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivPinSignal == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llSignal;
      LinearLayout llSignal = ViewBindings.findChildViewById(rootView, id);
      if (llSignal == null) {
        break missingId;
      }

      id = R.id.messageBottomGroup;
      LongClickableFrameLayout messageBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageBottomGroup == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LongClickableFrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageContentGroup;
      ConstraintLayout messageContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageContentGroup == null) {
        break missingId;
      }

      id = R.id.messageSending;
      ProgressBar messageSending = ViewBindings.findChildViewById(rootView, id);
      if (messageSending == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      FrameLayout messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.messageTopGroup;
      LongClickableFrameLayout messageTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageTopGroup == null) {
        break missingId;
      }

      id = R.id.messageUpdateOperate;
      LinearLayout messageUpdateOperate = ViewBindings.findChildViewById(rootView, id);
      if (messageUpdateOperate == null) {
        break missingId;
      }

      id = R.id.messageUpdateRefresh;
      ImageView messageUpdateRefresh = ViewBindings.findChildViewById(rootView, id);
      if (messageUpdateRefresh == null) {
        break missingId;
      }

      id = R.id.messageUpdateStop;
      ImageView messageUpdateStop = ViewBindings.findChildViewById(rootView, id);
      if (messageUpdateStop == null) {
        break missingId;
      }

      id = R.id.msgBgLayout;
      LongClickableFrameLayout msgBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgBgLayout == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      ContactAvatarView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.myName;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.nameBarrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.otherUserAvatar;
      ContactAvatarView otherUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherUserAvatar == null) {
        break missingId;
      }

      id = R.id.otherUsername;
      TextView otherUsername = ViewBindings.findChildViewById(rootView, id);
      if (otherUsername == null) {
        break missingId;
      }

      // The id read_Process is spelled differently from the field name readProcess; renaming the
      // id in the layout breaks this lookup.
      id = R.id.read_Process;
      RoundPoint readProcess = ViewBindings.findChildViewById(rootView, id);
      if (readProcess == null) {
        break missingId;
      }

      id = R.id.tvSignal;
      TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all 24 lookups found a view; rootView goes in twice, once as the
      // private root and once as baseRoot.
      return new ChatBaseMessageViewHolderBinding((ConstraintLayout) rootView, baseRoot,
          chatMsgSelectLayout, chatSelectorCb, contentWithTopLayer, ivPinSignal, ivStatus, llSignal,
          messageBottomGroup, messageContainer, messageContentGroup, messageSending, messageStatus,
          messageTopGroup, messageUpdateOperate, messageUpdateRefresh, messageUpdateStop,
          msgBgLayout, myAvatar, myName, nameBarrier, otherUserAvatar, otherUsername, readProcess,
          tvSignal, tvTime);
    }
    // Reached only through a break, when id holds the resource of the first view not found;
    // getResourceName turns it into the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException, with the resource name added to the
    // message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
