/*
 * Binds the views of a team profile layout to typed fields, so callers reach the avatar, the title
 * bar, the name, account and comment texts, the introduction section and the chat text without
 * repeated lookups. Callers get an instance only through inflate or bind. inflate creates the view
 * tree from the layout and hands its root to bind. bind looks up every required child by id and
 * then either builds the instance or throws. All fields are final and set once, so an instance
 * keeps referring to the views found at bind time.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class ContactTeamProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final View divideLine1;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout rlyIntroduce;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceContent;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so every instance passes through bind's null checks first. Each
   * argument is stored as is.
   */
  private ContactTeamProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull View divideLine1,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout rlyIntroduce, @NonNull BackTitleBar title,
      @NonNull TextView tvAccount, @NonNull TextView tvChat, @NonNull TextView tvCommentName,
      @NonNull TextView tvIntroduce, @NonNull TextView tvIntroduceContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.divideLine1 = divideLine1;
    this.llInfo = llInfo;
    this.rlyIntroduce = rlyIntroduce;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvChat = tvChat;
    this.tvCommentName = tvCommentName;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceContent = tvIntroduceContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTeamProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches the three-argument form with no parent. The inflated root gets no layout
    // parameters from a parent and stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTeamProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent only supplies layout
    // parameters here and attaching happens explicitly below. This keeps root as the layout's own
    // top view, which bind then casts.
    View root = inflater.inflate(R.layout.contact_team_profile_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTeamProfileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The lookups run in this fixed order, so when several views are absent the error names the
      // earliest one, for example avatar_view before tv_name.
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divide_line1;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rly_introduce;
      LinearLayout rlyIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rlyIntroduce == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_introduce_content;
      TextView tvIntroduceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeeded. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ContactTeamProfileActivityBinding((ConstraintLayout) rootView, avatarView,
          divideLine1, llInfo, rlyIntroduce, title, tvAccount, tvChat, tvCommentName, tvIntroduce,
          tvIntroduceContent, tvName);
    }
    // id still holds the id of the failed lookup, turned into a readable resource name. The
    // message then reads, for example, "Missing required view with ID: package:id/tv_chat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
