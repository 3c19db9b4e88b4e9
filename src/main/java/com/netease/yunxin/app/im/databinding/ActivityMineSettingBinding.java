/*
 * Holds typed references to the views of the activity_mine_setting layout so callers can reach
 * them without doing their own lookups. To get an instance, call one of the inflate methods, which
 * inflate the layout and hand its root to bind, or call bind directly on a root that is already
 * inflated. bind looks up each required child by resource ID in a fixed order. Only when every
 * lookup succeeds does it pass all the views to the private constructor. Otherwise the first
 * absent ID becomes a NullPointerException naming that resource. The resulting object holds only
 * these final references and shares no other state.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

/**
 * Instances cannot change: every field is final and set once by the private constructor, so the
 * static inflate and bind methods are the only ways to obtain one.
 */
public final class ActivityMineSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
   * that clRoot refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once by the constructor. When the binding is built through
   * bind, every field is non-null, because bind throws before construction if any lookup returns
   * null.
   */
  @NonNull
  public final SwitchCompat aiStreamModeSc;

  @NonNull
  public final TextView aiStreamModeTv;

  @NonNull
  public final FrameLayout appLanguageLayout;

  @NonNull
  public final TextView appLanguageTv;

  @NonNull
  public final SwitchCompat chatRichTextModeSc;

  @NonNull
  public final TextView chatRichTextModeTv;

  /**
   * clRoot is not found by ID: bind casts the root view itself into this field, so clRoot and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout clearFl;

  @NonNull
  public final TextView clearTipTv;

  @NonNull
  public final SwitchCompat conversationModeSc;

  @NonNull
  public final TextView conversationModeTv;

  @NonNull
  public final FrameLayout kitConfigLayout;

  @NonNull
  public final TextView kitConfigTipTv;

  @NonNull
  public final SwitchCompat messageReadSc;

  @NonNull
  public final TextView msgReadTv;

  @NonNull
  public final LinearLayout nextGroupLl;

  @NonNull
  public final FrameLayout notifyFl;

  @NonNull
  public final LinearLayout notifyMessageLl;

  @NonNull
  public final TextView notifyTv;

  @NonNull
  public final SwitchCompat playModeSc;

  @NonNull
  public final TextView playModeTv;

  @NonNull
  public final FrameLayout serverConfigLayout;

  @NonNull
  public final TextView serverConfigTipTv;

  @NonNull
  public final BackTitleBar settingTitleBar;

  @NonNull
  public final FrameLayout skinFl;

  @NonNull
  public final TextView skinTipTv;

  @NonNull
  public final TextView tvLogout;

  /**
   * Private so that instances come only from bind, which ensures each argument was found before
   * construction; the parameters map one to one onto the fields in declaration order.
   */
  private ActivityMineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat aiStreamModeSc, @NonNull TextView aiStreamModeTv,
      @NonNull FrameLayout appLanguageLayout, @NonNull TextView appLanguageTv,
      @NonNull SwitchCompat chatRichTextModeSc, @NonNull TextView chatRichTextModeTv,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout clearFl, @NonNull TextView clearTipTv,
      @NonNull SwitchCompat conversationModeSc, @NonNull TextView conversationModeTv,
      @NonNull FrameLayout kitConfigLayout, @NonNull TextView kitConfigTipTv,
      @NonNull SwitchCompat messageReadSc, @NonNull TextView msgReadTv,
      @NonNull LinearLayout nextGroupLl, @NonNull FrameLayout notifyFl,
      @NonNull LinearLayout notifyMessageLl, @NonNull TextView notifyTv,
      @NonNull SwitchCompat playModeSc, @NonNull TextView playModeTv,
      @NonNull FrameLayout serverConfigLayout, @NonNull TextView serverConfigTipTv,
      @NonNull BackTitleBar settingTitleBar, @NonNull FrameLayout skinFl,
      @NonNull TextView skinTipTv, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.aiStreamModeSc = aiStreamModeSc;
    this.aiStreamModeTv = aiStreamModeTv;
    this.appLanguageLayout = appLanguageLayout;
    this.appLanguageTv = appLanguageTv;
    this.chatRichTextModeSc = chatRichTextModeSc;
    this.chatRichTextModeTv = chatRichTextModeTv;
    this.clRoot = clRoot;
    this.clearFl = clearFl;
    this.clearTipTv = clearTipTv;
    this.conversationModeSc = conversationModeSc;
    this.conversationModeTv = conversationModeTv;
    this.kitConfigLayout = kitConfigLayout;
    this.kitConfigTipTv = kitConfigTipTv;
    this.messageReadSc = messageReadSc;
    this.msgReadTv = msgReadTv;
    this.nextGroupLl = nextGroupLl;
    this.notifyFl = notifyFl;
    this.notifyMessageLl = notifyMessageLl;
    this.notifyTv = notifyTv;
    this.playModeSc = playModeSc;
    this.playModeTv = playModeTv;
    this.serverConfigLayout = serverConfigLayout;
    this.serverConfigTipTv = serverConfigTipTv;
    this.settingTitleBar = settingTitleBar;
    this.skinFl = skinFl;
    this.skinTipTv = skinTipTv;
    this.tvLogout = tvLogout;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout parameters for the root and nothing is attached,
   * so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root to parent itself.
   * This way bind always gets the layout's own root, not the parent that LayoutInflater returns
   * when it attaches. Passing parent still lets the inflater build layout parameters for the root.
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, bind stores that view's resource ID in id, so a null result breaks out
   * with id naming the absent view. For example, if clear_fl is missing, the lookups from
   * ai_stream_mode_sc through chat_rich_text_mode_tv succeed, id holds R.id.clear_fl at the break,
   * and the message ends with that ID's resource name. Later lookups are never tried. The root
   * must be a ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any break missingId skips the remaining lookups and the return and lands on
    // the error code below; the block's normal path always ends in return.
    missingId: {
      id = R.id.ai_stream_mode_sc;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when no
      // match is found. The assignment to a SwitchCompat would throw ClassCastException if the
      // found view were of another class.
      SwitchCompat aiStreamModeSc = ViewBindings.findChildViewById(rootView, id);
      if (aiStreamModeSc == null) {
        break missingId;
      }

      id = R.id.ai_stream_mode_tv;
      TextView aiStreamModeTv = ViewBindings.findChildViewById(rootView, id);
      if (aiStreamModeTv == null) {
        break missingId;
      }

      id = R.id.appLanguageLayout;
      FrameLayout appLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageLayout == null) {
        break missingId;
      }

      id = R.id.appLanguageTv;
      TextView appLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageTv == null) {
        break missingId;
      }

      id = R.id.chat_rich_text_mode_sc;
      SwitchCompat chatRichTextModeSc = ViewBindings.findChildViewById(rootView, id);
      if (chatRichTextModeSc == null) {
        break missingId;
      }

      id = R.id.chat_rich_text_mode_tv;
      TextView chatRichTextModeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatRichTextModeTv == null) {
        break missingId;
      }

      // The root is reused here instead of looked up, so this step cannot fail and leaves id
      // unchanged between the two neighbouring lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clear_fl;
      FrameLayout clearFl = ViewBindings.findChildViewById(rootView, id);
      if (clearFl == null) {
        break missingId;
      }

      id = R.id.clear_tip_tv;
      TextView clearTipTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTipTv == null) {
        break missingId;
      }

      id = R.id.conversation_mode_sc;
      SwitchCompat conversationModeSc = ViewBindings.findChildViewById(rootView, id);
      if (conversationModeSc == null) {
        break missingId;
      }

      id = R.id.conversation_mode_tv;
      TextView conversationModeTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationModeTv == null) {
        break missingId;
      }

      id = R.id.kitConfigLayout;
      FrameLayout kitConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (kitConfigLayout == null) {
        break missingId;
      }

      id = R.id.kitConfigTipTv;
      TextView kitConfigTipTv = ViewBindings.findChildViewById(rootView, id);
      if (kitConfigTipTv == null) {
        break missingId;
      }

      id = R.id.message_read_sc;
      SwitchCompat messageReadSc = ViewBindings.findChildViewById(rootView, id);
      if (messageReadSc == null) {
        break missingId;
      }

      id = R.id.msgReadTv;
      TextView msgReadTv = ViewBindings.findChildViewById(rootView, id);
      if (msgReadTv == null) {
        break missingId;
      }

      id = R.id.next_group_ll;
      LinearLayout nextGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (nextGroupLl == null) {
        break missingId;
      }

      id = R.id.notify_fl;
      FrameLayout notifyFl = ViewBindings.findChildViewById(rootView, id);
      if (notifyFl == null) {
        break missingId;
      }

      id = R.id.notify_message_ll;
      LinearLayout notifyMessageLl = ViewBindings.findChildViewById(rootView, id);
      if (notifyMessageLl == null) {
        break missingId;
      }

      id = R.id.notify_tv;
      TextView notifyTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTv == null) {
        break missingId;
      }

      id = R.id.play_mode_sc;
      SwitchCompat playModeSc = ViewBindings.findChildViewById(rootView, id);
      if (playModeSc == null) {
        break missingId;
      }

      id = R.id.play_mode_tv;
      TextView playModeTv = ViewBindings.findChildViewById(rootView, id);
      if (playModeTv == null) {
        break missingId;
      }

      id = R.id.serverConfigLayout;
      FrameLayout serverConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverConfigLayout == null) {
        break missingId;
      }

      id = R.id.serverConfigTipTv;
      TextView serverConfigTipTv = ViewBindings.findChildViewById(rootView, id);
      if (serverConfigTipTv == null) {
        break missingId;
      }

      id = R.id.setting_title_bar;
      BackTitleBar settingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleBar == null) {
        break missingId;
      }

      id = R.id.skin_fl;
      FrameLayout skinFl = ViewBindings.findChildViewById(rootView, id);
      if (skinFl == null) {
        break missingId;
      }

      id = R.id.skin_tip_tv;
      TextView skinTipTv = ViewBindings.findChildViewById(rootView, id);
      if (skinTipTv == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each argument satisfies its
      // @NonNull mark.
      return new ActivityMineSettingBinding((ConstraintLayout) rootView, aiStreamModeSc,
          aiStreamModeTv, appLanguageLayout, appLanguageTv, chatRichTextModeSc, chatRichTextModeTv,
          clRoot, clearFl, clearTipTv, conversationModeSc, conversationModeTv, kitConfigLayout,
          kitConfigTipTv, messageReadSc, msgReadTv, nextGroupLl, notifyFl, notifyMessageLl,
          notifyTv, playModeSc, playModeTv, serverConfigLayout, serverConfigTipTv, settingTitleBar,
          skinFl, skinTipTv, tvLogout);
    }
    // Resolves the last recorded id to its full resource name. This local String has the same name
    // as the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
