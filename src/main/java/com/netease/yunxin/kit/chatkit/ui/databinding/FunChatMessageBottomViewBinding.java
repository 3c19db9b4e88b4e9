/*
 * Gives typed access to a layout with a LinearLayout root and twenty-three looked-up descendants,
 * among them a ViewPager2, two EditTexts, three RadioButtons and two project view classes. Either
 * inflate overload builds the tree and passes it to bind. bind resolves every id in a fixed order,
 * throws on the first absent one, and only then calls the private constructor. The root fills two
 * slots, getRoot and chatMessageInputRoot, so both refer to the same view. Nothing but the final
 * references is stored.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.AIHelperView;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;

public final class FunChatMessageBottomViewBinding implements ViewBinding {
  /**
   * Same object as chatMessageInputRoot, because bind passes the one root view into both
   * constructor slots.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ViewPager2 actionsPanelVp;

  @NonNull public final AIHelperView chatMessageAiHelperView;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it lists. It is
   * fetched by id like any other view even though it draws nothing itself.
   */
  @NonNull public final Group chatMessageEditInput;

  @NonNull public final EditText chatMessageInputEt;

  /**
   * bind fills this from the root cast to LinearLayout rather than by a lookup, so it always
   * equals getRoot().
   */
  @NonNull public final LinearLayout chatMessageInputRoot;

  @NonNull public final TextView chatMessageSendBtn;

  @NonNull public final ImageView chatMsgInputSwitch;

  @NonNull public final LinearLayout chatMsgInputSwitchLayout;

  @NonNull public final EditText chatRichEt;

  @NonNull public final FrameLayout chatinputMuteLayout;

  @NonNull public final EmojiPickerView emojiPickerView;

  @NonNull public final RadioButton inputAudioRb;

  @NonNull public final TextView inputAudioTv;

  @NonNull public final LinearLayout inputBarLayout;

  @NonNull public final RadioButton inputEmojiRb;

  @NonNull public final RoundFrameLayout inputLayout;

  @NonNull public final FrameLayout inputLeftLayout;

  @NonNull public final FrameLayout inputMoreLayout;

  @NonNull public final RadioButton inputMoreRb;

  @NonNull public final TextView inputMuteTv;

  @NonNull public final FrameLayout inputRightLayout;

  @NonNull public final ImageView ivReplyClose;

  @NonNull public final RoundFrameLayout replyLayout;

  @NonNull public final TextView tvReplyContent;

  /**
   * Parameters are positional, and many share a type (FrameLayout, TextView, LinearLayout,
   * RadioButton, EditText, RoundFrameLayout). A reordering here or in bind's call would still
   * compile but wire views to the wrong fields.
   */
  private FunChatMessageBottomViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull ViewPager2 actionsPanelVp,
      @NonNull AIHelperView chatMessageAiHelperView,
      @NonNull Group chatMessageEditInput,
      @NonNull EditText chatMessageInputEt,
      @NonNull LinearLayout chatMessageInputRoot,
      @NonNull TextView chatMessageSendBtn,
      @NonNull ImageView chatMsgInputSwitch,
      @NonNull LinearLayout chatMsgInputSwitchLayout,
      @NonNull EditText chatRichEt,
      @NonNull FrameLayout chatinputMuteLayout,
      @NonNull EmojiPickerView emojiPickerView,
      @NonNull RadioButton inputAudioRb,
      @NonNull TextView inputAudioTv,
      @NonNull LinearLayout inputBarLayout,
      @NonNull RadioButton inputEmojiRb,
      @NonNull RoundFrameLayout inputLayout,
      @NonNull FrameLayout inputLeftLayout,
      @NonNull FrameLayout inputMoreLayout,
      @NonNull RadioButton inputMoreRb,
      @NonNull TextView inputMuteTv,
      @NonNull FrameLayout inputRightLayout,
      @NonNull ImageView ivReplyClose,
      @NonNull RoundFrameLayout replyLayout,
      @NonNull TextView tvReplyContent) {
    this.rootView = rootView;
    this.actionsPanelVp = actionsPanelVp;
    this.chatMessageAiHelperView = chatMessageAiHelperView;
    this.chatMessageEditInput = chatMessageEditInput;
    this.chatMessageInputEt = chatMessageInputEt;
    this.chatMessageInputRoot = chatMessageInputRoot;
    this.chatMessageSendBtn = chatMessageSendBtn;
    this.chatMsgInputSwitch = chatMsgInputSwitch;
    this.chatMsgInputSwitchLayout = chatMsgInputSwitchLayout;
    this.chatRichEt = chatRichEt;
    this.chatinputMuteLayout = chatinputMuteLayout;
    this.emojiPickerView = emojiPickerView;
    this.inputAudioRb = inputAudioRb;
    this.inputAudioTv = inputAudioTv;
    this.inputBarLayout = inputBarLayout;
    this.inputEmojiRb = inputEmojiRb;
    this.inputLayout = inputLayout;
    this.inputLeftLayout = inputLeftLayout;
    this.inputMoreLayout = inputMoreLayout;
    this.inputMoreRb = inputMoreRb;
    this.inputMuteTv = inputMuteTv;
    this.inputRightLayout = inputRightLayout;
    this.ivReplyClose = ivReplyClose;
    this.replyLayout = replyLayout;
    this.tvReplyContent = tvReplyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatMessageBottomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because LayoutInflater returns the parent rather than the
    // inflated root when it attaches. The parent is still given so the root's layout params fit
    // it.
    View root = inflater.inflate(R.layout.fun_chat_message_bottom_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionsPanelVp;
      // The cast to the declared type happens on assignment. A view with this id but of another
      // class throws ClassCastException, not the missing-view exception.
      ViewPager2 actionsPanelVp = ViewBindings.findChildViewById(rootView, id);
      if (actionsPanelVp == null) {
        break missingId;
      }

      id = R.id.chat_message_ai_helper_view;
      AIHelperView chatMessageAiHelperView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageAiHelperView == null) {
        break missingId;
      }

      id = R.id.chat_message_edit_input;
      Group chatMessageEditInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEditInput == null) {
        break missingId;
      }

      id = R.id.chat_message_input_et;
      EditText chatMessageInputEt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputEt == null) {
        break missingId;
      }

      // This cast runs before the nineteen lookups that follow. A root that is not a LinearLayout
      // fails here with ClassCastException, even if a later id is also absent.
      LinearLayout chatMessageInputRoot = (LinearLayout) rootView;

      id = R.id.chat_message_send_btn;
      TextView chatMessageSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageSendBtn == null) {
        break missingId;
      }

      id = R.id.chatMsgInputSwitch;
      ImageView chatMsgInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgInputSwitch == null) {
        break missingId;
      }

      id = R.id.chatMsgInputSwitchLayout;
      LinearLayout chatMsgInputSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgInputSwitchLayout == null) {
        break missingId;
      }

      id = R.id.chatRichEt;
      EditText chatRichEt = ViewBindings.findChildViewById(rootView, id);
      if (chatRichEt == null) {
        break missingId;
      }

      id = R.id.chatinputMuteLayout;
      FrameLayout chatinputMuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatinputMuteLayout == null) {
        break missingId;
      }

      id = R.id.emojiPickerView;
      // These project view classes are looked up the same way, so the layout must declare exactly
      // these classes, or subclasses of them, at these ids.
      EmojiPickerView emojiPickerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerView == null) {
        break missingId;
      }

      id = R.id.inputAudioRb;
      RadioButton inputAudioRb = ViewBindings.findChildViewById(rootView, id);
      if (inputAudioRb == null) {
        break missingId;
      }

      id = R.id.inputAudioTv;
      TextView inputAudioTv = ViewBindings.findChildViewById(rootView, id);
      if (inputAudioTv == null) {
        break missingId;
      }

      id = R.id.inputBarLayout;
      LinearLayout inputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBarLayout == null) {
        break missingId;
      }

      id = R.id.inputEmojiRb;
      RadioButton inputEmojiRb = ViewBindings.findChildViewById(rootView, id);
      if (inputEmojiRb == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RoundFrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputLeftLayout;
      FrameLayout inputLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftLayout == null) {
        break missingId;
      }

      id = R.id.inputMoreLayout;
      FrameLayout inputMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMoreLayout == null) {
        break missingId;
      }

      id = R.id.inputMoreRb;
      RadioButton inputMoreRb = ViewBindings.findChildViewById(rootView, id);
      if (inputMoreRb == null) {
        break missingId;
      }

      id = R.id.inputMuteTv;
      TextView inputMuteTv = ViewBindings.findChildViewById(rootView, id);
      if (inputMuteTv == null) {
        break missingId;
      }

      id = R.id.inputRightLayout;
      FrameLayout inputRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRightLayout == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      ImageView ivReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      RoundFrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The root cast repeats the one
      // already made for chatMessageInputRoot, so it cannot fail here.
      return new FunChatMessageBottomViewBinding((LinearLayout) rootView, actionsPanelVp,
          chatMessageAiHelperView, chatMessageEditInput, chatMessageInputEt, chatMessageInputRoot,
          chatMessageSendBtn, chatMsgInputSwitch, chatMsgInputSwitchLayout, chatRichEt,
          chatinputMuteLayout, emojiPickerView, inputAudioRb, inputAudioTv, inputBarLayout,
          inputEmojiRb, inputLayout, inputLeftLayout, inputMoreLayout, inputMoreRb, inputMuteTv,
          inputRightLayout, ivReplyClose, replyLayout, tvReplyContent);
    }
    // Example: with every view present except replyLayout, id last holds R.id.replyLayout. The
    // message ends with that id's resource name, and tvReplyContent is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
