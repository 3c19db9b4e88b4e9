/*
 * View binding for the skin-setting screen: inflate builds the layout, and bind looks up the four
 * required child views by id. If any of them is missing, bind fails at once with the resource name
 * of the first one not found. The resulting object only holds references to those views and the
 * root LinearLayout.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

/** Binding for R.layout.activity_skin_setting: the title bar and the two skins' radio buttons. */
public final class ActivitySkinSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbBaseSkin;

  @NonNull
  public final RadioButton rbCommonSkin;

  @NonNull
  public final RadioGroup rgSkin;

  @NonNull
  public final BackTitleBar settingTitleBar;

  private ActivitySkinSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbBaseSkin, @NonNull RadioButton rbCommonSkin,
      @NonNull RadioGroup rgSkin, @NonNull BackTitleBar settingTitleBar) {
    this.rootView = rootView;
    this.rbBaseSkin = rbBaseSkin;
    this.rbCommonSkin = rbCommonSkin;
    this.rgSkin = rgSkin;
    this.settingTitleBar = settingTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the layout's own root is returned rather
    // than the parent; it is attached by hand only when asked.
    View root = inflater.inflate(R.layout.activity_skin_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks out to the exception below, and reaching the return
    // means all four views exist.
    missingId: {
      id = R.id.rb_base_skin;
      RadioButton rbBaseSkin = ViewBindings.findChildViewById(rootView, id);
      if (rbBaseSkin == null) {
        break missingId;
      }

      id = R.id.rb_common_skin;
      RadioButton rbCommonSkin = ViewBindings.findChildViewById(rootView, id);
      if (rbCommonSkin == null) {
        break missingId;
      }

      id = R.id.rg_skin;
      RadioGroup rgSkin = ViewBindings.findChildViewById(rootView, id);
      if (rgSkin == null) {
        break missingId;
      }

      id = R.id.setting_title_bar;
      BackTitleBar settingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type that getRoot returns.
      return new ActivitySkinSettingBinding((LinearLayout) rootView, rbBaseSkin, rbCommonSkin,
          rgSkin, settingTitleBar);
    }
    // For example, if rg_skin is absent, id holds R.id.rg_skin and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
