/*
 * Holds typed references to the three text views of a row showing last-login details: platform,
 * time and version. inflate builds the row and passes its root to bind. bind can also be called on
 * an existing view. bind either finds all three views or throws an exception naming the first one
 * missing.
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

import com.netease.yunxin.kit.contactkit.ui.R;

public final class ItemLastLoginInfoBinding implements ViewBinding {
  /**
   * getRoot returns this field, which bind obtains by casting, so the row's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private ItemLastLoginInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlatform,
      @NonNull TextView tvTime, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvPlatform = tvPlatform;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflation would return the parent rather than the row root, so attach stays
    // false and the branch below adds the row instead.
    View root = inflater.inflate(R.layout.item_last_login_info, parent, false);
    // addView runs on parent, so setting the flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastLoginInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that view, and the later lookups are skipped.
    missingId: {
      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Runs only when all three views were found. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemLastLoginInfoBinding((LinearLayout) rootView, tvPlatform, tvTime, tvVersion);
    }
    // Resolves the id of the failing lookup to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
