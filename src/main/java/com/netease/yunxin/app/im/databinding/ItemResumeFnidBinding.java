/*
 * Gives typed access to the views of a layout whose root is a RelativeLayout holding one required
 * TextView. inflate builds the view tree from the layout resource and passes it to bind, which
 * looks up the child by id and fails at once if it is absent.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.im.R;

public final class ItemResumeFnidBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView tvTitleFnidName;

  private ItemResumeFnidBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleFnidName) {
    this.rootView = rootView;
    this.tvTitleFnidName = tvTitleFnidName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResumeFnidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumeFnidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so attachToParent alone decides attachment; when it
    // is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.item_resume_fnid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResumeFnidBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to one error path, which reports the
    // resource name of the missing id instead of returning a binding with a null field.
    missingId: {
      id = R.id.tv_title_fnid_name;
      TextView tvTitleFnidName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFnidName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemResumeFnidBinding((RelativeLayout) rootView, tvTitleFnidName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
