/*
 * Gives typed access to the views of the fun_team_manager_activity layout: six plain views, three
 * constraint Groups, two switches, fifteen text views and a title bar. Both inflate overloads
 * inflate the layout without attaching, optionally add the root to the parent, and hand it to
 * bind. bind searches the 27 child ids in alphabetical order, stops at the first miss and throws
 * with that id's resource name. A finished instance therefore has every public field set and
 * non-null. The root must be a ConstraintLayout and is reachable only through getRoot.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.teamkit.ui.R;

public final class FunTeamManagerActivityBinding implements ViewBinding {
  /**
   * Set once in the constructor; it is the same view object bind received, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  /**
   * A ConstraintLayout Group sets the visibility of all views it references at once, so toggling
   * this field shows or hides that whole set without touching each view.
   */
  @NonNull
  public final Group inviteGroup;

  @NonNull
  public final View inviteLine;

  @NonNull
  public final Group joinAgreeModelGroup;

  @NonNull
  public final View joinLine;

  @NonNull
  public final View pinLine;

  @NonNull
  public final SwitchCompat swTeamAgree;

  @NonNull
  public final SwitchCompat swTeamJoin;

  @NonNull
  public final TextView tvEditManager;

  @NonNull
  public final TextView tvInviteOtherPermission;

  @NonNull
  public final TextView tvInviteOtherValue;

  @NonNull
  public final TextView tvJoinModeTitle;

  @NonNull
  public final TextView tvManagerCount;

  @NonNull
  public final TextView tvNotifyAllMembersPermission;

  @NonNull
  public final TextView tvNotifyAllMembersValue;

  @NonNull
  public final TextView tvTeamAgree;

  @NonNull
  public final TextView tvTeamAgreeSubscribe;

  @NonNull
  public final TextView tvTeamJoin;

  @NonNull
  public final TextView tvTeamJoinSubscribe;

  @NonNull
  public final TextView tvTopStickyPermission;

  @NonNull
  public final TextView tvTopStickyValue;

  @NonNull
  public final TextView tvUpdateInfoPermission;

  @NonNull
  public final TextView tvUpdateInfoValue;

  @NonNull
  public final Group updateGroup;

  @NonNull
  public final View updateLine;

  @NonNull
  public final BackTitleBar viewTitle;

  /**
   * Private, so instances come only from bind after all 27 lookups succeed. The arguments are
   * positional and fifteen share the TextView type, so reordering them here or at the call in bind
   * still compiles but swaps fields.
   */
  private FunTeamManagerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull Group inviteGroup, @NonNull View inviteLine,
      @NonNull Group joinAgreeModelGroup, @NonNull View joinLine, @NonNull View pinLine,
      @NonNull SwitchCompat swTeamAgree, @NonNull SwitchCompat swTeamJoin,
      @NonNull TextView tvEditManager, @NonNull TextView tvInviteOtherPermission,
      @NonNull TextView tvInviteOtherValue, @NonNull TextView tvJoinModeTitle,
      @NonNull TextView tvManagerCount, @NonNull TextView tvNotifyAllMembersPermission,
      @NonNull TextView tvNotifyAllMembersValue, @NonNull TextView tvTeamAgree,
      @NonNull TextView tvTeamAgreeSubscribe, @NonNull TextView tvTeamJoin,
      @NonNull TextView tvTeamJoinSubscribe, @NonNull TextView tvTopStickyPermission,
      @NonNull TextView tvTopStickyValue, @NonNull TextView tvUpdateInfoPermission,
      @NonNull TextView tvUpdateInfoValue, @NonNull Group updateGroup, @NonNull View updateLine,
      @NonNull BackTitleBar viewTitle) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.inviteGroup = inviteGroup;
    this.inviteLine = inviteLine;
    this.joinAgreeModelGroup = joinAgreeModelGroup;
    this.joinLine = joinLine;
    this.pinLine = pinLine;
    this.swTeamAgree = swTeamAgree;
    this.swTeamJoin = swTeamJoin;
    this.tvEditManager = tvEditManager;
    this.tvInviteOtherPermission = tvInviteOtherPermission;
    this.tvInviteOtherValue = tvInviteOtherValue;
    this.tvJoinModeTitle = tvJoinModeTitle;
    this.tvManagerCount = tvManagerCount;
    this.tvNotifyAllMembersPermission = tvNotifyAllMembersPermission;
    this.tvNotifyAllMembersValue = tvNotifyAllMembersValue;
    this.tvTeamAgree = tvTeamAgree;
    this.tvTeamAgreeSubscribe = tvTeamAgreeSubscribe;
    this.tvTeamJoin = tvTeamJoin;
    this.tvTeamJoinSubscribe = tvTeamJoinSubscribe;
    this.tvTopStickyPermission = tvTopStickyPermission;
    this.tvTopStickyValue = tvTopStickyValue;
    this.tvUpdateInfoPermission = tvUpdateInfoPermission;
    this.tvUpdateInfoValue = tvUpdateInfoValue;
    this.updateGroup = updateGroup;
    this.updateLine = updateLine;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunTeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-derived layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunTeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root rather than the
    // parent. A non-null parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.fun_team_manager_activity, parent, false);
    // Callers passing true must pass a parent, since addView is called on it without a check. The
    // root is added before its views are looked up, so if bind then throws, the root is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, including one inflated elsewhere, and either
   * returns a new instance or throws.
   */
  @NonNull
  public static FunTeamManagerActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Writing id before each search is what lets the code after the block report the right view:
      // after an early break, id is the last one assigned.
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.inviteGroup;
      Group inviteGroup = ViewBindings.findChildViewById(rootView, id);
      if (inviteGroup == null) {
        break missingId;
      }

      id = R.id.inviteLine;
      View inviteLine = ViewBindings.findChildViewById(rootView, id);
      if (inviteLine == null) {
        break missingId;
      }

      id = R.id.joinAgreeModelGroup;
      Group joinAgreeModelGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinAgreeModelGroup == null) {
        break missingId;
      }

      id = R.id.joinLine;
      View joinLine = ViewBindings.findChildViewById(rootView, id);
      if (joinLine == null) {
        break missingId;
      }

      id = R.id.pinLine;
      View pinLine = ViewBindings.findChildViewById(rootView, id);
      if (pinLine == null) {
        break missingId;
      }

      // Worked case: if both swTeamAgree and updateLine are absent, the search breaks here first.
      // The message then names swTeamAgree, and updateLine is never checked.
      id = R.id.swTeamAgree;
      SwitchCompat swTeamAgree = ViewBindings.findChildViewById(rootView, id);
      if (swTeamAgree == null) {
        break missingId;
      }

      id = R.id.swTeamJoin;
      SwitchCompat swTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (swTeamJoin == null) {
        break missingId;
      }

      id = R.id.tvEditManager;
      TextView tvEditManager = ViewBindings.findChildViewById(rootView, id);
      if (tvEditManager == null) {
        break missingId;
      }

      id = R.id.tvInviteOtherPermission;
      TextView tvInviteOtherPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOtherPermission == null) {
        break missingId;
      }

      id = R.id.tvInviteOtherValue;
      TextView tvInviteOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOtherValue == null) {
        break missingId;
      }

      id = R.id.tvJoinModeTitle;
      TextView tvJoinModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinModeTitle == null) {
        break missingId;
      }

      id = R.id.tvManagerCount;
      TextView tvManagerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerCount == null) {
        break missingId;
      }

      id = R.id.tvNotifyAllMembersPermission;
      TextView tvNotifyAllMembersPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyAllMembersPermission == null) {
        break missingId;
      }

      id = R.id.tvNotifyAllMembersValue;
      TextView tvNotifyAllMembersValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyAllMembersValue == null) {
        break missingId;
      }

      id = R.id.tvTeamAgree;
      TextView tvTeamAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAgree == null) {
        break missingId;
      }

      id = R.id.tvTeamAgreeSubscribe;
      TextView tvTeamAgreeSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAgreeSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTeamJoin;
      TextView tvTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamJoin == null) {
        break missingId;
      }

      id = R.id.tvTeamJoinSubscribe;
      TextView tvTeamJoinSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamJoinSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTopStickyPermission;
      TextView tvTopStickyPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStickyPermission == null) {
        break missingId;
      }

      id = R.id.tvTopStickyValue;
      TextView tvTopStickyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStickyValue == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfoPermission;
      TextView tvUpdateInfoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoPermission == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfoValue;
      TextView tvUpdateInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoValue == null) {
        break missingId;
      }

      id = R.id.updateGroup;
      Group updateGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateGroup == null) {
        break missingId;
      }

      id = R.id.updateLine;
      View updateLine = ViewBindings.findChildViewById(rootView, id);
      if (updateLine == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      BackTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only if all 27 views were found; the cast still throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FunTeamManagerActivityBinding((ConstraintLayout) rootView, bg1, bg2, inviteGroup,
          inviteLine, joinAgreeModelGroup, joinLine, pinLine, swTeamAgree, swTeamJoin, tvEditManager,
          tvInviteOtherPermission, tvInviteOtherValue, tvJoinModeTitle, tvManagerCount,
          tvNotifyAllMembersPermission, tvNotifyAllMembersValue, tvTeamAgree, tvTeamAgreeSubscribe,
          tvTeamJoin, tvTeamJoinSubscribe, tvTopStickyPermission, tvTopStickyValue,
          tvUpdateInfoPermission, tvUpdateInfoValue, updateGroup, updateLine, viewTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing updateGroup yields a message
    // ending in id/updateGroup.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception here means the inflated tree lacks a required id, not that a caller passed
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
