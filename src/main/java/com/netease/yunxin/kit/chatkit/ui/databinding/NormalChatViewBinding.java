/*
 * Binds the chat screen layout normal_chat_view to typed references for its LinearLayout root and
 * twenty-eight child views. Callers get an instance either from inflate, which always ends by
 * calling bind, or by passing an already inflated tree to bind directly. bind looks up every id in
 * a fixed order and builds the binding only once all of them are found. The first absent id stops
 * the lookups and is reported by resource name in a NullPointerException. All fields are final and
 * set once, so a binding stays tied to the single view tree it was built from.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.ai.AiTranslateView;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

/**
 * Each public field refers to a view that bind has already found and null-checked, so the NonNull
 * annotations hold for every instance that can exist.
 */
public final class NormalChatViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field below, this reference points into the live tree, so changes made through
   * it show up on screen directly.
   */
  @NonNull
  public final AiTranslateView chatAITranslateView;

  @NonNull
  public final MessageBottomLayout chatBottomInputLayout;

  @NonNull
  public final ImageView chatMsgMultiDeleteIv;

  @NonNull
  public final FrameLayout chatMsgMultiDeleteLayout;

  @NonNull
  public final LinearLayout chatMsgMultiSelectLayout;

  @NonNull
  public final ImageView chatMsgMultiTransmitIv;

  @NonNull
  public final FrameLayout chatMsgMultiTransmitLayout;

  @NonNull
  public final ImageView chatMsgSingleTransmitIv;

  @NonNull
  public final FrameLayout chatMsgSingleTransmitLayout;

  /**
   * chatRichContentEt and chatRichTitleEt are separate EditText fields found by distinct ids;
   * swapping their ids in the layout would still bind without error.
   */
  @NonNull
  public final EditText chatRichContentEt;

  @NonNull
  public final FrameLayout chatRichLayout;

  @NonNull
  public final ImageView chatRichSend;

  @NonNull
  public final FrameLayout chatRichSendLayout;

  @NonNull
  public final ImageView chatRichSwitch;

  @NonNull
  public final FrameLayout chatRichSwitchLayout;

  @NonNull
  public final EditText chatRichTitleEt;

  @NonNull
  public final LinearLayout chatTopContainer;

  @NonNull
  public final FrameLayout chatUnreadTipLayout;

  @NonNull
  public final TextView chatUnreadTipTv;

  @NonNull
  public final FrameLayout chatViewBody;

  @NonNull
  public final FrameLayout chatViewBodyBottom;

  @NonNull
  public final FrameLayout chatViewBodyTop;

  @NonNull
  public final FrameLayout chatViewBottom;

  @NonNull
  public final BackTitleBar chatViewTitle;

  @NonNull
  public final FrameLayout chatViewTitleLayout;

  @NonNull
  public final ChatMessageListView messageView;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvNotification;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind only calls
   * it after every lookup has succeeded. Many parameters share a type, such as the many
   * FrameLayouts, so swapping two arguments would still compile but attach the wrong views to the
   * fields.
   */
  private NormalChatViewBinding(@NonNull LinearLayout rootView,
      @NonNull AiTranslateView chatAITranslateView,
      @NonNull MessageBottomLayout chatBottomInputLayout, @NonNull ImageView chatMsgMultiDeleteIv,
      @NonNull FrameLayout chatMsgMultiDeleteLayout,
      @NonNull LinearLayout chatMsgMultiSelectLayout, @NonNull ImageView chatMsgMultiTransmitIv,
      @NonNull FrameLayout chatMsgMultiTransmitLayout, @NonNull ImageView chatMsgSingleTransmitIv,
      @NonNull FrameLayout chatMsgSingleTransmitLayout, @NonNull EditText chatRichContentEt,
      @NonNull FrameLayout chatRichLayout, @NonNull ImageView chatRichSend,
      @NonNull FrameLayout chatRichSendLayout, @NonNull ImageView chatRichSwitch,
      @NonNull FrameLayout chatRichSwitchLayout, @NonNull EditText chatRichTitleEt,
      @NonNull LinearLayout chatTopContainer, @NonNull FrameLayout chatUnreadTipLayout,
      @NonNull TextView chatUnreadTipTv, @NonNull FrameLayout chatViewBody,
      @NonNull FrameLayout chatViewBodyBottom, @NonNull FrameLayout chatViewBodyTop,
      @NonNull FrameLayout chatViewBottom, @NonNull BackTitleBar chatViewTitle,
      @NonNull FrameLayout chatViewTitleLayout, @NonNull ChatMessageListView messageView,
      @NonNull TextView tvInputTip, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.chatAITranslateView = chatAITranslateView;
    this.chatBottomInputLayout = chatBottomInputLayout;
    this.chatMsgMultiDeleteIv = chatMsgMultiDeleteIv;
    this.chatMsgMultiDeleteLayout = chatMsgMultiDeleteLayout;
    this.chatMsgMultiSelectLayout = chatMsgMultiSelectLayout;
    this.chatMsgMultiTransmitIv = chatMsgMultiTransmitIv;
    this.chatMsgMultiTransmitLayout = chatMsgMultiTransmitLayout;
    this.chatMsgSingleTransmitIv = chatMsgSingleTransmitIv;
    this.chatMsgSingleTransmitLayout = chatMsgSingleTransmitLayout;
    this.chatRichContentEt = chatRichContentEt;
    this.chatRichLayout = chatRichLayout;
    this.chatRichSend = chatRichSend;
    this.chatRichSendLayout = chatRichSendLayout;
    this.chatRichSwitch = chatRichSwitch;
    this.chatRichSwitchLayout = chatRichSwitchLayout;
    this.chatRichTitleEt = chatRichTitleEt;
    this.chatTopContainer = chatTopContainer;
    this.chatUnreadTipLayout = chatUnreadTipLayout;
    this.chatUnreadTipTv = chatUnreadTipTv;
    this.chatViewBody = chatViewBody;
    this.chatViewBodyBottom = chatViewBodyBottom;
    this.chatViewBodyTop = chatViewBodyTop;
    this.chatViewBottom = chatViewBottom;
    this.chatViewTitle = chatViewTitle;
    this.chatViewTitleLayout = chatViewTitleLayout;
    this.messageView = messageView;
    this.tvInputTip = tvInputTip;
    this.tvNotification = tvNotification;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not attached anywhere and
    // gets no layout params from a container; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the inflater build layout params from
    // the parent. Attaching is left to the explicit addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.normal_chat_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each id under rootView and returns a binding only when all twenty-eight are found.
   * For example, if the layout lacked chat_unread_tip_tv, the lookups through
   * chat_unread_tip_layout succeed and id holds R.id.chat_unread_tip_tv at the break. The later
   * lookups are then skipped, and the exception message ends with that entry name.
   */
  @NonNull
  public static NormalChatViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block gives early exits. Any break jumps past the return to the error path, and
    // the block can never run off its end because its last statement returns.
    missingId: {
      id = R.id.chatAITranslateView;
      // findChildViewById searches the children of rootView rather than rootView itself, and it
      // reports no match with null instead of throwing.
      AiTranslateView chatAITranslateView = ViewBindings.findChildViewById(rootView, id);
      if (chatAITranslateView == null) {
        break missingId;
      }

      id = R.id.chatBottomInputLayout;
      MessageBottomLayout chatBottomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomInputLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiDeleteIv;
      ImageView chatMsgMultiDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiDeleteIv == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiDeleteLayout;
      FrameLayout chatMsgMultiDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiDeleteLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiSelectLayout;
      LinearLayout chatMsgMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiSelectLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiTransmitIv;
      ImageView chatMsgMultiTransmitIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiTransmitIv == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiTransmitLayout;
      FrameLayout chatMsgMultiTransmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiTransmitLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgSingleTransmitIv;
      ImageView chatMsgSingleTransmitIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgSingleTransmitIv == null) {
        break missingId;
      }

      id = R.id.chatMsgSingleTransmitLayout;
      FrameLayout chatMsgSingleTransmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgSingleTransmitLayout == null) {
        break missingId;
      }

      id = R.id.chatRichContentEt;
      EditText chatRichContentEt = ViewBindings.findChildViewById(rootView, id);
      if (chatRichContentEt == null) {
        break missingId;
      }

      id = R.id.chatRichLayout;
      FrameLayout chatRichLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRichLayout == null) {
        break missingId;
      }

      id = R.id.chatRichSend;
      ImageView chatRichSend = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSend == null) {
        break missingId;
      }

      id = R.id.chatRichSendLayout;
      FrameLayout chatRichSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSendLayout == null) {
        break missingId;
      }

      id = R.id.chatRichSwitch;
      ImageView chatRichSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSwitch == null) {
        break missingId;
      }

      id = R.id.chatRichSwitchLayout;
      FrameLayout chatRichSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSwitchLayout == null) {
        break missingId;
      }

      id = R.id.chatRichTitleEt;
      EditText chatRichTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (chatRichTitleEt == null) {
        break missingId;
      }

      id = R.id.chatTopContainer;
      LinearLayout chatTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatTopContainer == null) {
        break missingId;
      }

      // From here the resource ids use snake_case names while the fields stay camelCase, so a
      // field name cannot be used to find its id in the layout.
      id = R.id.chat_unread_tip_layout;
      FrameLayout chatUnreadTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatUnreadTipLayout == null) {
        break missingId;
      }

      id = R.id.chat_unread_tip_tv;
      TextView chatUnreadTipTv = ViewBindings.findChildViewById(rootView, id);
      if (chatUnreadTipTv == null) {
        break missingId;
      }

      id = R.id.chat_view_body;
      FrameLayout chatViewBody = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBody == null) {
        break missingId;
      }

      id = R.id.chat_view_body_bottom;
      FrameLayout chatViewBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBodyBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_body_top;
      FrameLayout chatViewBodyTop = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBodyTop == null) {
        break missingId;
      }

      id = R.id.chat_view_bottom;
      FrameLayout chatViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_title;
      BackTitleBar chatViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatViewTitle == null) {
        break missingId;
      }

      id = R.id.chat_view_title_layout;
      FrameLayout chatViewTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatViewTitleLayout == null) {
        break missingId;
      }

      id = R.id.messageView;
      ChatMessageListView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with ClassCastException, after every lookup has already passed.
      return new NormalChatViewBinding((LinearLayout) rootView, chatAITranslateView,
          chatBottomInputLayout, chatMsgMultiDeleteIv, chatMsgMultiDeleteLayout,
          chatMsgMultiSelectLayout, chatMsgMultiTransmitIv, chatMsgMultiTransmitLayout,
          chatMsgSingleTransmitIv, chatMsgSingleTransmitLayout, chatRichContentEt, chatRichLayout,
          chatRichSend, chatRichSendLayout, chatRichSwitch, chatRichSwitchLayout, chatRichTitleEt,
          chatTopContainer, chatUnreadTipLayout, chatUnreadTipTv, chatViewBody, chatViewBodyBottom,
          chatViewBodyTop, chatViewBottom, chatViewTitle, chatViewTitleLayout, messageView,
          tvInputTip, tvNotification);
    }
    // This line is reached only through a break, so id holds the first lookup that failed.
    // getResourceName turns that int back into its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
