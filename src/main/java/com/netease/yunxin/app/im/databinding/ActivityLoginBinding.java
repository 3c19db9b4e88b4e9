/*
 * Gives typed access to the views of the activity_login layout. inflate builds that layout without
 * attaching it, adds it to a parent on request, and hands the tree to bind. bind looks up each
 * required child by id in a fixed order and either builds the binding with all of them or throws,
 * naming the first id it could not find. The root LinearLayout is held twice: as the private root
 * returned by getRoot and as the public mainContent field.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same LinearLayout that bind also stores as mainContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCustomServer;

  @NonNull
  public final EditText etCustomServer;

  @NonNull
  public final AppCompatButton forgetPasswordBtn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llCustomServerInput;

  @NonNull
  public final AppCompatButton loginBtn;

  /**
   * Unlike the other fields, not found by id: bind fills it with the root view itself, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText phoneNumerEdit;

  @NonNull
  public final AppCompatButton registerAccountBtn;

  @NonNull
  public final CheckBox rememberMeCheckbox;

  @NonNull
  public final ToggleButton tbEye;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvServerConfig;

  @NonNull
  public final TextView tvServerConfigHint;

  @NonNull
  public final TextView tvSwitchAccount;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, and only once every lookup has returned a view, so no field is ever
   * null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCustomServer,
      @NonNull EditText etCustomServer, @NonNull AppCompatButton forgetPasswordBtn,
      @NonNull ImageView iv, @NonNull LinearLayout llCustomServerInput,
      @NonNull AppCompatButton loginBtn, @NonNull LinearLayout mainContent,
      @NonNull EditText passwordEdit, @NonNull EditText phoneNumerEdit,
      @NonNull AppCompatButton registerAccountBtn, @NonNull CheckBox rememberMeCheckbox,
      @NonNull ToggleButton tbEye, @NonNull TextView tvPrefix, @NonNull TextView tvServerConfig,
      @NonNull TextView tvServerConfigHint, @NonNull TextView tvSwitchAccount,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cbCustomServer = cbCustomServer;
    this.etCustomServer = etCustomServer;
    this.forgetPasswordBtn = forgetPasswordBtn;
    this.iv = iv;
    this.llCustomServerInput = llCustomServerInput;
    this.loginBtn = loginBtn;
    this.mainContent = mainContent;
    this.passwordEdit = passwordEdit;
    this.phoneNumerEdit = phoneNumerEdit;
    this.registerAccountBtn = registerAccountBtn;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.tbEye = tbEye;
    this.tvPrefix = tvPrefix;
    this.tvServerConfig = tvServerConfig;
    this.tvServerConfigHint = tvServerConfigHint;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent; parent is used only to
    // build layout params for that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the listed order and the first null breaks out at once, so with both tbEye
    // and tv_version missing, the exception names only tbEye.
    missingId: {
      id = R.id.cb_custom_server;
      // Searches the root's descendants, not the root; a view of another class under this id fails
      // with ClassCastException at this assignment instead of reaching the missing-view message.
      CheckBox cbCustomServer = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomServer == null) {
        break missingId;
      }

      id = R.id.et_custom_server;
      EditText etCustomServer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomServer == null) {
        break missingId;
      }

      id = R.id.forget_password_btn;
      AppCompatButton forgetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_custom_server_input;
      LinearLayout llCustomServerInput = ViewBindings.findChildViewById(rootView, id);
      if (llCustomServerInput == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // Needs no null check, since the root itself is mainContent; the cast comes after six
      // lookups, so a missing earlier view is reported before a wrong root type would be.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.phone_numer_edit;
      EditText phoneNumerEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumerEdit == null) {
        break missingId;
      }

      id = R.id.register_account_btn;
      AppCompatButton registerAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountBtn == null) {
        break missingId;
      }

      id = R.id.remember_me_checkbox;
      CheckBox rememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckbox == null) {
        break missingId;
      }

      id = R.id.tbEye;
      ToggleButton tbEye = ViewBindings.findChildViewById(rootView, id);
      if (tbEye == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_server_config;
      TextView tvServerConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvServerConfig == null) {
        break missingId;
      }

      id = R.id.tv_server_config_hint;
      TextView tvServerConfigHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServerConfigHint == null) {
        break missingId;
      }

      id = R.id.tv_switch_account;
      TextView tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, cbCustomServer, etCustomServer,
          forgetPasswordBtn, iv, llCustomServerInput, loginBtn, mainContent, passwordEdit,
          phoneNumerEdit, registerAccountBtn, rememberMeCheckbox, tbEye, tvPrefix, tvServerConfig,
          tvServerConfigHint, tvSwitchAccount, tvVersion);
    }
    // Reached only via a break, with id still holding the failing lookup's value; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
