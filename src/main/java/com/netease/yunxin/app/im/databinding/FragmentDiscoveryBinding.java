/*
 * Holds typed references to the fragment_discovery layout: an H5WebView in a RelativeLayout
 * container, a SimpleListView, a CustomSwipeRefreshLayout, an EaseTitleBar and three plain title
 * views under a RelativeLayout root. The inflate overloads build the tree detached, attach it to
 * the parent only when asked and hand it to bind, which is the single place where views are
 * resolved. bind checks eight IDs in order and throws on the first one absent, so any binding that
 * exists carries all eight views.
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
import com.netease.yunxin.app.im.main.discovery.CustomSwipeRefreshLayout;
import com.netease.yunxin.app.im.main.discovery.EaseTitleBar;
import com.netease.yunxin.app.im.main.discovery.H5WebView;
import com.netease.yunxin.app.im.main.discovery.SimpleListView;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final H5WebView basewebWebview;

  @NonNull
  public final TextView discoverTitlePadding;

  @NonNull
  public final TextView discoveryTitleBar;

  /**
   * Declared as plain View, so any view class with this ID is accepted without a cast failure.
   */
  @NonNull
  public final View discoveryTitleLine;

  @NonNull
  public final SimpleListView flowSlv;

  @NonNull
  public final RelativeLayout rlWebview;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  /**
   * This field shares the title_bar ID with the TitleBarView field of FragmentDiscoverSubBinding,
   * so which class is bound depends only on the layout that was inflated.
   */
  @NonNull
  public final EaseTitleBar titleBar;

  private FragmentDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull H5WebView basewebWebview, @NonNull TextView discoverTitlePadding,
      @NonNull TextView discoveryTitleBar, @NonNull View discoveryTitleLine,
      @NonNull SimpleListView flowSlv, @NonNull RelativeLayout rlWebview,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.basewebWebview = basewebWebview;
    this.discoverTitlePadding = discoverTitlePadding;
    this.discoveryTitleBar = discoveryTitleBar;
    this.discoveryTitleLine = discoveryTitleLine;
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
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching is done separately, so
    // the inflated root, and not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the first view that was not found.
    int id;
    // Each step sets id before its lookup, so the value left at a break is always the one that
    // failed. For instance, a missing discovery_title_line stops the block after three successful
    // lookups.
    missingId: {
      id = R.id.baseweb_webview;
      H5WebView basewebWebview = ViewBindings.findChildViewById(rootView, id);
      if (basewebWebview == null) {
        break missingId;
      }

      id = R.id.discover_title_padding;
      TextView discoverTitlePadding = ViewBindings.findChildViewById(rootView, id);
      if (discoverTitlePadding == null) {
        break missingId;
      }

      id = R.id.discovery_title_bar;
      TextView discoveryTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTitleBar == null) {
        break missingId;
      }

      id = R.id.discovery_title_line;
      View discoveryTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTitleLine == null) {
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
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, and getRoot() then returns it
      // typed as such.
      return new FragmentDiscoveryBinding((RelativeLayout) rootView, basewebWebview,
          discoverTitlePadding, discoveryTitleBar, discoveryTitleLine, flowSlv, rlWebview,
          swipeRefresh, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
