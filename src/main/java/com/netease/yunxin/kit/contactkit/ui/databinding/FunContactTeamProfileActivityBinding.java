/*
 * Holds typed references to the views of a team profile screen: an avatar, name, account and
 * comment-name texts, an introduction block, chat and delete actions, a divider and a title bar.
 * inflate builds the tree from the layout resource and hands the root to bind. bind can also be
 * called on an existing tree. bind looks up eleven views in a fixed order and either returns an
 * instance with all of them set or throws on the first one it cannot find. The binding only reads
 * views and keeps no other state.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunContactTeamProfileActivityBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind obtains it by casting the view passed in, so the layout's
   * root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactAvatarView avatarView;

  /**
   * Typed only as View, so any widget placed under divide_line1 satisfies the lookup.
   */
  @NonNull
  public final View divideLine1;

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
  public final TextView tvDelete;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceContent;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FunContactTeamProfileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull View divideLine1,
      @NonNull LinearLayout rlyIntroduce, @NonNull BackTitleBar title, @NonNull TextView tvAccount,
      @NonNull TextView tvChat, @NonNull TextView tvCommentName, @NonNull TextView tvDelete,
      @NonNull TextView tvIntroduce, @NonNull TextView tvIntroduceContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.divideLine1 = divideLine1;
    this.rlyIntroduce = rlyIntroduce;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvChat = tvChat;
    this.tvCommentName = tvCommentName;
    this.tvDelete = tvDelete;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceContent = tvIntroduceContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static FunContactTeamProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunContactTeamProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false because attaching during inflation returns the parent, while bind needs
    // the layout root. The branch below adds the root itself when asked.
    View root = inflater.inflate(R.layout.fun_contact_team_profile_activity, parent, false);
    // addView runs on parent, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunContactTeamProfileActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id holding the id of the view that was not found. Views
    // listed after it are never looked up.
    missingId: {
      id = R.id.avatar_view;
      // The found view is cast to ContactAvatarView on assignment, so a different widget under
      // this id throws ClassCastException instead of returning null.
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divide_line1;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.rly_introduce;
      LinearLayout rlyIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rlyIntroduce == null) {
        break missingId;
      }

      // The lookup searches only inside rootView, so it finds this layout's view with this id even
      // if other layouts use the same id.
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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      // Runs only after all eleven lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FunContactTeamProfileActivityBinding((LinearLayout) rootView, avatarView,
          divideLine1, rlyIntroduce, title, tvAccount, tvChat, tvCommentName, tvDelete, tvIntroduce,
          tvIntroduceContent, tvName);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
