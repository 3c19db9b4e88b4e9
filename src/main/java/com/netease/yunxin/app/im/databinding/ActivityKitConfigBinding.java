/*
 * Gives typed, named access to the views of the activity_kit_config layout so callers need not
 * look each one up by id. inflate builds the tree from that layout and passes it to bind, which
 * finds every required child by id, throws on the first one absent, and otherwise hands all of
 * them to the private constructor. The root ConstraintLayout is shared: getRoot returns it, and
 * clRoot refers to the same object. bind can also be called directly on a tree inflated elsewhere.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityKitConfigBinding implements ViewBinding {
  /**
   * Set to the very view bind was given and exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind stores the root itself here, so this is always the same object as
   * rootView and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SwitchCompat kitCallSc;

  @NonNull
  public final TextView kitCallTv;

  @NonNull
  public final SwitchCompat kitCollectSc;

  @NonNull
  public final TextView kitCollectTv;

  @NonNull
  public final SwitchCompat kitOnlineSc;

  @NonNull
  public final TextView kitOnlineTv;

  @NonNull
  public final SwitchCompat kitPinSc;

  @NonNull
  public final TextView kitPinTv;

  @NonNull
  public final LinearLayout kitSettingll;

  @NonNull
  public final SwitchCompat kitStickTopSc;

  @NonNull
  public final TextView kitStickTopTv;

  @NonNull
  public final EditText kitTeamManageCountEt;

  @NonNull
  public final TextView kitTeamManager;

  @NonNull
  public final SwitchCompat kitTeamModeSc;

  @NonNull
  public final TextView kitTeamModeTv;

  @NonNull
  public final SwitchCompat kitTeamSc;

  @NonNull
  public final TextView kitTeamTv;

  @NonNull
  public final BackTitleBar settingTitleBar;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned a
   * view; each public field is therefore non-null for the life of the binding.
   */
  private ActivityKitConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull SwitchCompat kitCallSc, @NonNull TextView kitCallTv,
      @NonNull SwitchCompat kitCollectSc, @NonNull TextView kitCollectTv,
      @NonNull SwitchCompat kitOnlineSc, @NonNull TextView kitOnlineTv,
      @NonNull SwitchCompat kitPinSc, @NonNull TextView kitPinTv,
      @NonNull LinearLayout kitSettingll, @NonNull SwitchCompat kitStickTopSc,
      @NonNull TextView kitStickTopTv, @NonNull EditText kitTeamManageCountEt,
      @NonNull TextView kitTeamManager, @NonNull SwitchCompat kitTeamModeSc,
      @NonNull TextView kitTeamModeTv, @NonNull SwitchCompat kitTeamSc,
      @NonNull TextView kitTeamTv, @NonNull BackTitleBar settingTitleBar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.kitCallSc = kitCallSc;
    this.kitCallTv = kitCallTv;
    this.kitCollectSc = kitCollectSc;
    this.kitCollectTv = kitCollectTv;
    this.kitOnlineSc = kitOnlineSc;
    this.kitOnlineTv = kitOnlineTv;
    this.kitPinSc = kitPinSc;
    this.kitPinTv = kitPinTv;
    this.kitSettingll = kitSettingll;
    this.kitStickTopSc = kitStickTopSc;
    this.kitStickTopTv = kitStickTopTv;
    this.kitTeamManageCountEt = kitTeamManageCountEt;
    this.kitTeamManager = kitTeamManager;
    this.kitTeamModeSc = kitTeamModeSc;
    this.kitTeamModeTv = kitTeamModeTv;
    this.kitTeamSc = kitTeamSc;
    this.kitTeamTv = kitTeamTv;
    this.settingTitleBar = settingTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKitConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKitConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, which bind needs,
    // rather than the parent; parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_kit_config, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKitConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Because id is set before each search, the views after the first missing one are never
    // searched: with both kitPinSc and kitTeamSc absent, id holds R.id.kitPinSc at the break and
    // kitTeamSc is not looked up.
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.kitCallSc;
      // findChildViewById searches the root's children and their descendants, not the root, and
      // returns null when nothing matches; the result is assigned without a check, so a view of
      // another class under this id fails with ClassCastException.
      SwitchCompat kitCallSc = ViewBindings.findChildViewById(rootView, id);
      if (kitCallSc == null) {
        break missingId;
      }

      id = R.id.kitCallTv;
      TextView kitCallTv = ViewBindings.findChildViewById(rootView, id);
      if (kitCallTv == null) {
        break missingId;
      }

      id = R.id.kitCollectSc;
      SwitchCompat kitCollectSc = ViewBindings.findChildViewById(rootView, id);
      if (kitCollectSc == null) {
        break missingId;
      }

      id = R.id.kitCollectTv;
      TextView kitCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (kitCollectTv == null) {
        break missingId;
      }

      id = R.id.kitOnlineSc;
      SwitchCompat kitOnlineSc = ViewBindings.findChildViewById(rootView, id);
      if (kitOnlineSc == null) {
        break missingId;
      }

      id = R.id.kitOnlineTv;
      TextView kitOnlineTv = ViewBindings.findChildViewById(rootView, id);
      if (kitOnlineTv == null) {
        break missingId;
      }

      id = R.id.kitPinSc;
      SwitchCompat kitPinSc = ViewBindings.findChildViewById(rootView, id);
      if (kitPinSc == null) {
        break missingId;
      }

      id = R.id.kitPinTv;
      TextView kitPinTv = ViewBindings.findChildViewById(rootView, id);
      if (kitPinTv == null) {
        break missingId;
      }

      id = R.id.kitSettingll;
      LinearLayout kitSettingll = ViewBindings.findChildViewById(rootView, id);
      if (kitSettingll == null) {
        break missingId;
      }

      id = R.id.kitStickTopSc;
      SwitchCompat kitStickTopSc = ViewBindings.findChildViewById(rootView, id);
      if (kitStickTopSc == null) {
        break missingId;
      }

      id = R.id.kitStickTopTv;
      TextView kitStickTopTv = ViewBindings.findChildViewById(rootView, id);
      if (kitStickTopTv == null) {
        break missingId;
      }

      id = R.id.kitTeamManageCountEt;
      EditText kitTeamManageCountEt = ViewBindings.findChildViewById(rootView, id);
      if (kitTeamManageCountEt == null) {
        break missingId;
      }

      id = R.id.kitTeamManager;
      TextView kitTeamManager = ViewBindings.findChildViewById(rootView, id);
      if (kitTeamManager == null) {
        break missingId;
      }

      id = R.id.kitTeamModeSc;
      SwitchCompat kitTeamModeSc = ViewBindings.findChildViewById(rootView, id);
      if (kitTeamModeSc == null) {
        break missingId;
      }

      id = R.id.kitTeamModeTv;
      TextView kitTeamModeTv = ViewBindings.findChildViewById(rootView, id);
      if (kitTeamModeTv == null) {
        break missingId;
      }

      id = R.id.kitTeamSc;
      SwitchCompat kitTeamSc = ViewBindings.findChildViewById(rootView, id);
      if (kitTeamSc == null) {
        break missingId;
      }

      id = R.id.kitTeamTv;
      TextView kitTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (kitTeamTv == null) {
        break missingId;
      }

      id = R.id.setting_title_bar;
      BackTitleBar settingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleBar == null) {
        break missingId;
      }

      return new ActivityKitConfigBinding((ConstraintLayout) rootView, clRoot, kitCallSc, kitCallTv,
          kitCollectSc, kitCollectTv, kitOnlineSc, kitOnlineTv, kitPinSc, kitPinTv, kitSettingll,
          kitStickTopSc, kitStickTopTv, kitTeamManageCountEt, kitTeamManager, kitTeamModeSc,
          kitTeamModeTv, kitTeamSc, kitTeamTv, settingTitleBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException, so callers are not forced to
    // catch it and a mismatch between layout and binding surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
