/*
 * Shows a pull-to-refresh list of sites fetched over HTTP, and swaps it for a web view when a site
 * is tapped. sites is the single list that both the adapter and the click handler index, so it is
 * replaced as a whole only after a successful parse, followed by notifyDataSetChanged. openSite
 * and closeSite toggle the panels so that exactly one of the refresh layout and the web area is
 * visible. viewBinding is nulled in onDestroyView, and stopRefreshing checks it because the
 * network reply can arrive after the view is gone.
 */
package com.netease.yunxin.app.im.main.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.yunxin.app.im.databinding.DiscoverItemBinding;
import com.netease.yunxin.app.im.databinding.FragmentDiscoveryBinding;
import com.netease.yunxin.app.im.network.IMKItNetworkResponse;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.fragments.BaseFragment;
import com.netease.yunxin.kit.common.ui.requtils.HttpUtils;
import com.netease.yunxin.kit.common.ui.requtils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen's discovery tab: the back end's list of sites (/api/discovery/sites), refreshed
 * by pulling down; a tapped site opens in the web view under a title bar whose back button closes
 * it.
 */
public class DiscoveryFragment extends BaseFragment {

  /** One site of /api/discovery/sites. */
  public static class Site {
    public String name;
    public String url;
  }

  private FragmentDiscoveryBinding viewBinding;
  private final List<Site> sites = new ArrayList<>();
  private final SiteAdapter adapter = new SiteAdapter();

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    viewBinding = FragmentDiscoveryBinding.inflate(inflater, container, false);
    viewBinding.flowSlv.setAdapter(adapter);
    // position indexes sites directly, which matches because the adapter shows sites in the same
    // order.
    viewBinding.flowSlv.setOnItemClickListener(
        (parent, view, position, id) -> openSite(sites.get(position)));
    viewBinding.swipeRefresh.setOnRefreshListener(this::loadSites);
    viewBinding.titleBar.setOnBackPressListener(v -> closeSite());
    // Starts on the list, with the web area and title bar hidden, whatever visibility the layout
    // declares.
    closeSite();
    loadSites();
    return viewBinding.getRoot();
  }

  private void loadSites() {
    HashMap<String, String> params = new HashMap<>();
    // SignUtil.genParams fills the parameter map before execute sends it with the request.
    SignUtil.genParams(requireContext(), params);
    new HttpUtils(
            Host.getApi_DiscoverySites(),
            new HttpUtils.OnTaskCompleted() {
              @Override
              public void onSuccess(String data) {
                IMKItNetworkResponse<List<Site>> response = null;
                try {
                  response =
                      new Gson()
                          .fromJson(
                              data, new TypeToken<IMKItNetworkResponse<List<Site>>>() {}.getType());
                } catch (RuntimeException ignored) {
                  // Not the back end's JSON: the list stays as it is.
                }
                // Only a reply with code 0 and non-null data replaces the list; for example, code
                // 1 or null data keeps the old sites, though the spinner still stops below.
                if (response != null && response.code == 0 && response.data != null) {
                  sites.clear();
                  sites.addAll(response.data);
                  adapter.notifyDataSetChanged();
                }
                // This runs on every outcome of onSuccess, and onError does the same, so the
                // refresh indicator stops after any reply.
                stopRefreshing();
              }

              @Override
              public void onError(String error) {
                stopRefreshing();
              }
            })
        .execute(params);
  }

  private void stopRefreshing() {
    // The reply may arrive after onDestroyView has nulled the binding.
    if (viewBinding != null) {
      viewBinding.swipeRefresh.setRefreshing(false);
    }
  }

  private void openSite(Site site) {
    viewBinding.titleBar.setTitle(site.name);
    viewBinding.titleBar.setVisibility(View.VISIBLE);
    viewBinding.rlWebview.setVisibility(View.VISIBLE);
    viewBinding.swipeRefresh.setVisibility(View.GONE);
    viewBinding.basewebWebview.loadUrl(site.url);
  }

  private void closeSite() {
    viewBinding.titleBar.setVisibility(View.GONE);
    viewBinding.rlWebview.setVisibility(View.GONE);
    viewBinding.swipeRefresh.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewBinding = null;
  }

  private class SiteAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return sites.size();
    }

    @Override
    public Site getItem(int position) {
      return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Rows have no stable ids, so the position serves as the id.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row is rebound rather than inflated again.
      DiscoverItemBinding item =
          convertView == null
              ? DiscoverItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
              : DiscoverItemBinding.bind(convertView);
      Site site = sites.get(position);
      item.tvContent.setText(site.name);
      return item.getRoot();
    }
  }
}
