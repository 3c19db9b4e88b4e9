/*
 * Binds the fragment_discover_sub layout, whose RelativeLayout root holds a web view inside its
 * own RelativeLayout container, a SimpleListView, a SwipeRefreshLayout, a TitleBarView and a
 * padding TextView. inflate creates the view tree detached, optionally adds it to the parent and
 * passes it to bind. bind fetches the six children by ID and returns a binding only once each one
 * is present, so every public field is non-null after construction.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.secure.android.common.webview.SafeWebView;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.main.discovery.SimpleListView;
import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;

public final class FragmentDiscoverSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SafeWebView. A view with this ID but an unrelated class makes bind fail with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final SafeWebView basewebWebview;

  @NonNull
  public final TextView discoverTitlePadding;

  @NonNull
  public final SimpleListView flowSlv;

  @NonNull
  public final RelativeLayout rlWebview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentDiscoverSubBinding(@NonNull RelativeLayout rootView,
      @NonNull SafeWebView basewebWebview, @NonNull TextView discoverTitlePadding,
      @NonNull SimpleListView flowSlv, @NonNull RelativeLayout rlWebview,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.basewebWebview = basewebWebview;
    this.discoverTitlePadding = discoverTitlePadding;
    this.flowSlv = flowSlv;
    this.rlWebview = rlWebview;
    this.swipeRefresh = swipeRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_width and layout_height on the root are not turned into LayoutParams
    // until a later parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_sub, parent, false);
    // The view is added only after inflation, so bind still works on the inflated root.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSubBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the first view that was not found.
    int id;
    // A miss breaks out of this block to the throw below, so a partly valid layout never yields a
    // binding. For example, a tree lacking only swipe_refresh passes the first four lookups and
    // reports swipe_refresh.
    missingId: {
      id = R.id.baseweb_webview;
      SafeWebView basewebWebview = ViewBindings.findChildViewById(rootView, id);
      if (basewebWebview == null) {
        break missingId;
      }

      id = R.id.discover_title_padding;
      TextView discoverTitlePadding = ViewBindings.findChildViewById(rootView, id);
      if (discoverTitlePadding == null) {
        break missingId;
      }

      id = R.id.flow_slv;
      SimpleListView flowSlv = ViewBindings.findChildViewById(rootView, id);
      if (flowSlv == null) {
        break missingId;
      }

      id = R.id.rl_webview;
      RelativeLayout rlWebview = ViewBindings.findChildViewById(rootView, id);
      if (rlWebview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentDiscoverSubBinding((RelativeLayout) rootView, basewebWebview,
          discoverTitlePadding, flowSlv, rlWebview, swipeRefresh, titleBar);
    }
    // getResourceName gives the full package:id/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
