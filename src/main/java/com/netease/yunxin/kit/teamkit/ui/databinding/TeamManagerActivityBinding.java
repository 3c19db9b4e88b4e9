/*
 * Binds the views of the team_manager_activity layout to typed, non-null fields, so callers reach
 * each widget without their own lookups. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass a view they inflated themselves straight to bind. bind resolves
 * every required id in a fixed order. It then either builds the instance through the private
 * constructor or throws, naming the first id it could not find. An instance holds nothing but
 * those view references, and getRoot hands back the ConstraintLayout root.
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

/**
 * Every public field is final and assigned once, so an instance always points at the view objects
 * bind found; a fresh inflation needs a fresh binding.
 */
public final class TeamManagerActivityBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout only after every child lookup has
   * succeeded; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so changing
   * this one, joinAgreeModelGroup or updateGroup shows or hides several views at once.
   */
  @NonNull
  public final Group inviteGroup;

  @NonNull
  public final View inviteLine;

  @NonNull
  public final Group joinAgreeModelGroup;

  @NonNull
  public final View joinLine;

  /**
   * Both switches are typed SwitchCompat; if the layout put another view class under this id, the
   * typed assignment in bind would throw ClassCastException instead of yielding null.
   */
  @NonNull
  public final SwitchCompat swTeamAgree;

  @NonNull
  public final SwitchCompat swTeamJoin;

  @NonNull
  public final TextView tvClearTeamHistory;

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
  public final TextView tvRevokePermission;

  @NonNull
  public final TextView tvRevokeValue;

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
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked there. The argument order must match the call in bind exactly: many parameters share
   * the type TextView, so swapping two would still compile.
   */
  private TeamManagerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull Group inviteGroup, @NonNull View inviteLine,
      @NonNull Group joinAgreeModelGroup, @NonNull View joinLine, @NonNull SwitchCompat swTeamAgree,
      @NonNull SwitchCompat swTeamJoin, @NonNull TextView tvClearTeamHistory,
      @NonNull TextView tvEditManager, @NonNull TextView tvInviteOtherPermission,
      @NonNull TextView tvInviteOtherValue, @NonNull TextView tvJoinModeTitle,
      @NonNull TextView tvManagerCount, @NonNull TextView tvNotifyAllMembersPermission,
      @NonNull TextView tvNotifyAllMembersValue, @NonNull TextView tvRevokePermission,
      @NonNull TextView tvRevokeValue, @NonNull TextView tvTeamAgree,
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
    this.swTeamAgree = swTeamAgree;
    this.swTeamJoin = swTeamJoin;
    this.tvClearTeamHistory = tvClearTeamHistory;
    this.tvEditManager = tvEditManager;
    this.tvInviteOtherPermission = tvInviteOtherPermission;
    this.tvInviteOtherValue = tvInviteOtherValue;
    this.tvJoinModeTitle = tvJoinModeTitle;
    this.tvManagerCount = tvManagerCount;
    this.tvNotifyAllMembersPermission = tvNotifyAllMembersPermission;
    this.tvNotifyAllMembersValue = tvNotifyAllMembersValue;
    this.tvRevokePermission = tvRevokePermission;
    this.tvRevokeValue = tvRevokeValue;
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

  /**
   * Returns the same root object bind received; nothing is inflated or copied here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams for the root, so the root's layout_
   * attributes take effect only once the caller adds it somewhere with its own params.
   */
  @NonNull
  public static TeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with attachToParent true
   * reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static TeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. Passing parent still lets the inflater
    // build the root's LayoutParams from it. The call also returns the layout's own top view,
    // which bind needs, rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.team_manager_activity, parent, false);
    // Adding the view by hand after inflation has the same effect as attaching during inflation,
    // while root keeps pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails at inflation time
    // rather than on first use of the field.
    return bind(root);
  }

  /**
   * Accepts any already inflated view of this layout. The ids are searched below rootView, and
   * rootView itself must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static TeamManagerActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that came back null.
    int id;
    // This labeled block serves as an early exit. Any null lookup breaks out to the error path
    // after the block, and only a complete run reaches the return inside it.
    missingId: {
      id = R.id.bg1;
      // Lookups run in this fixed order and stop at the first null: if both bg1 and viewTitle were
      // absent, only bg1 would be reported.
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

      id = R.id.tvClearTeamHistory;
      TextView tvClearTeamHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTeamHistory == null) {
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

      id = R.id.tvRevokePermission;
      TextView tvRevokePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvRevokePermission == null) {
        break missingId;
      }

      id = R.id.tvRevokeValue;
      TextView tvRevokeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRevokeValue == null) {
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

      // Reached only when all 29 lookups returned views, which is what makes the @NonNull on every
      // field hold.
      return new TeamManagerActivityBinding((ConstraintLayout) rootView, bg1, bg2, inviteGroup,
          inviteLine, joinAgreeModelGroup, joinLine, swTeamAgree, swTeamJoin, tvClearTeamHistory,
          tvEditManager, tvInviteOtherPermission, tvInviteOtherValue, tvJoinModeTitle,
          tvManagerCount, tvNotifyAllMembersPermission, tvNotifyAllMembersValue, tvRevokePermission,
          tvRevokeValue, tvTeamAgree, tvTeamAgreeSubscribe, tvTeamJoin, tvTeamJoinSubscribe,
          tvTopStickyPermission, tvTopStickyValue, tvUpdateInfoPermission, tvUpdateInfoValue,
          updateGroup, updateLine, viewTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException itself if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException whose message ends with that resource name; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
