/*
 * Binds the fragment_mine layout, a ConstraintLayout root with a ContactAvatarView, TextViews for
 * name and account, an arrow image, two plain views, and about, collect and setting LinearLayouts
 * with their own TextViews. Both inflate overloads create the tree detached, add it to the parent
 * only on request and call bind. bind resolves all twelve children by ID in declaration order and
 * throws for the first one missing, so the public fields are non-null once a binding exists.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a ConstraintLayout, and getRoot()
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutLl;

  @NonNull
  public final TextView aboutTv;

  /**
   * Only the type matters to bind, which assigns the found view to this class and fails with
   * ClassCastException if the layout uses another one.
   */
  @NonNull
  public final ContactAvatarView cavIcon;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView collectTv;

  /**
   * divideForBasic and userInfoClick are bound as plain View, so their class in the layout can
   * change without breaking the lookup.
   */
  @NonNull
  public final View divideForBasic;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout settingLl;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View userInfoClick;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutLl,
      @NonNull TextView aboutTv, @NonNull ContactAvatarView cavIcon,
      @NonNull LinearLayout collectLl, @NonNull TextView collectTv,
      @NonNull View divideForBasic, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout settingLl, @NonNull TextView settingTv, @NonNull TextView tvAccount,
      @NonNull TextView tvName, @NonNull View userInfoClick) {
    this.rootView = rootView;
    this.aboutLl = aboutLl;
    this.aboutTv = aboutTv;
    this.cavIcon = cavIcon;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.divideForBasic = divideForBasic;
    this.ivRightArrow = ivRightArrow;
    this.settingLl = settingLl;
    this.settingTv = settingTv;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
    this.userInfoClick = userInfoClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the new root. The parent, if any, only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the first view that was not found.
    int id;
    // There are twelve lookups in a row. For example, a layout missing only tvAccount gets through
    // nine, breaks with id at R.id.tvAccount, and throws a NullPointerException whose message ends
    // with the package:id/tvAccount resource name.
    missingId: {
      id = R.id.about_ll;
      LinearLayout aboutLl = ViewBindings.findChildViewById(rootView, id);
      if (aboutLl == null) {
        break missingId;
      }

      id = R.id.about_tv;
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.cavIcon;
      ContactAvatarView cavIcon = ViewBindings.findChildViewById(rootView, id);
      if (cavIcon == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = ViewBindings.findChildViewById(rootView, id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.divideForBasic;
      View divideForBasic = ViewBindings.findChildViewById(rootView, id);
      if (divideForBasic == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.setting_ll;
      LinearLayout settingLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLl == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last check, so passing it means every local used in the constructor call below
      // is non-null.
      id = R.id.userInfoClick;
      View userInfoClick = ViewBindings.findChildViewById(rootView, id);
      if (userInfoClick == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even though all
      // lookups have passed.
      return new FragmentMineBinding((ConstraintLayout) rootView, aboutLl, aboutTv, cavIcon,
          collectLl, collectTv, divideForBasic, ivRightArrow, settingLl, settingTv, tvAccount,
          tvName, userInfoClick);
    }
    // Reached only through a break. The name is resolved from the resource ID, so the message
    // names the layout ID and not the view class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
