/*
 * Binds the activity_welcome layout, whose root is a ConstraintLayout, to thirteen child views:
 * two AppCompat image views, three AppCompat text views, one button, four TextViews and three
 * plain Views. The inflate methods inflate the layout and pass its root to bind, which looks up
 * the children one by one in declaration order. If all are found, bind hands them to the private
 * constructor. The first one missing aborts with a NullPointerException carrying its resource
 * name. The binding keeps only these final references, and getRoot returns the root.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;

/**
 * Instances cannot change and come only from bind, called directly or through inflate.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appBottomIcon;

  @NonNull
  public final AppCompatTextView appBottomName;

  @NonNull
  public final AppCompatTextView appDesc;

  @NonNull
  public final AppCompatImageView appYunxinIcon;

  @NonNull
  public final AppCompatTextView appYunxinTv;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvEmailLogin;

  @NonNull
  public final TextView tvServerConfig;

  @NonNull
  public final TextView tvServerPrivateConfig;

  /**
   * The three trailing fields are typed only as View, so they expose no widget-specific methods.
   * bind checks them for presence, not for any subclass.
   */
  @NonNull
  public final View vAccountLoginLine;

  @NonNull
  public final View vEmailLine;

  @NonNull
  public final View vServerLine;

  /**
   * Private so that only bind, after confirming every view is present, can build an instance.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appBottomIcon, @NonNull AppCompatTextView appBottomName,
      @NonNull AppCompatTextView appDesc, @NonNull AppCompatImageView appYunxinIcon,
      @NonNull AppCompatTextView appYunxinTv, @NonNull AppCompatButton loginButton,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvEmailLogin,
      @NonNull TextView tvServerConfig, @NonNull TextView tvServerPrivateConfig,
      @NonNull View vAccountLoginLine, @NonNull View vEmailLine, @NonNull View vServerLine) {
    this.rootView = rootView;
    this.appBottomIcon = appBottomIcon;
    this.appBottomName = appBottomName;
    this.appDesc = appDesc;
    this.appYunxinIcon = appYunxinIcon;
    this.appYunxinTv = appYunxinTv;
    this.loginButton = loginButton;
    this.tvAccountLogin = tvAccountLogin;
    this.tvEmailLogin = tvEmailLogin;
    this.tvServerConfig = tvServerConfig;
    this.tvServerPrivateConfig = tvServerPrivateConfig;
    this.vAccountLoginLine = vAccountLoginLine;
    this.vEmailLine = vEmailLine;
    this.vServerLine = vServerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent when asked, so bind receives the
   * layout root and not the parent. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its ID in id first, so a null result breaks out of missingId with the
   * failing ID at hand. For example, if tv_email_login is absent, the first seven lookups succeed,
   * id holds R.id.tv_email_login at the break, and the message is built from that name. Only the
   * first missing view in this order is ever reported. A view found with the wrong class fails at
   * its assignment with ClassCastException instead.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any break skips the rest of the lookups and the return and continues at the
    // error code after it.
    missingId: {
      id = R.id.app_bottom_icon;
      AppCompatImageView appBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBottomIcon == null) {
        break missingId;
      }

      id = R.id.app_bottom_name;
      AppCompatTextView appBottomName = ViewBindings.findChildViewById(rootView, id);
      if (appBottomName == null) {
        break missingId;
      }

      id = R.id.app_desc;
      AppCompatTextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.app_yunxin_icon;
      AppCompatImageView appYunxinIcon = ViewBindings.findChildViewById(rootView, id);
      if (appYunxinIcon == null) {
        break missingId;
      }

      id = R.id.app_yunxin_tv;
      AppCompatTextView appYunxinTv = ViewBindings.findChildViewById(rootView, id);
      if (appYunxinTv == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_email_login;
      TextView tvEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLogin == null) {
        break missingId;
      }

      id = R.id.tv_server_config;
      TextView tvServerConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvServerConfig == null) {
        break missingId;
      }

      id = R.id.tv_server_private_config;
      TextView tvServerPrivateConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvServerPrivateConfig == null) {
        break missingId;
      }

      id = R.id.v_account_login_line;
      // Plain View lookups accept a view of any class, so they can fail only when the ID is
      // absent.
      View vAccountLoginLine = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLoginLine == null) {
        break missingId;
      }

      id = R.id.v_email_line;
      View vEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (vEmailLine == null) {
        break missingId;
      }

      id = R.id.v_server_line;
      View vServerLine = ViewBindings.findChildViewById(rootView, id);
      if (vServerLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast requires the bound
      // view to be a ConstraintLayout.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, appBottomIcon, appBottomName,
          appDesc, appYunxinIcon, appYunxinTv, loginButton, tvAccountLogin, tvEmailLogin,
          tvServerConfig, tvServerPrivateConfig, vAccountLoginLine, vEmailLine, vServerLine);
    }
    // id still holds the ID whose lookup failed, because each break comes right after the
    // assignment and lookup for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
