/*
 * Shows the verify list of a VerifyViewModel owned by the host activity, handing each loaded list
 * to a subclass. onCreateView gets the shared view model, builds the views, observes the list and
 * then asks for a load. onVerifyListResult passes on only successful results, and always as a
 * non-null list.
 */
package com.netease.yunxin.kit.contactkit.ui.verify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.yunxin.kit.chatkit.ui.page.ResultDispatchObserver;
import com.netease.yunxin.kit.common.ui.fragments.BaseFragment;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend requests sent to me and by me, newest first, with an empty view when there are none.
 * It shares the screen's VerifyViewModel.
 */
public abstract class FriendVerifyBaseFragment extends BaseFragment {

  protected VerifyViewModel viewModel;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Scoped to the activity rather than the fragment, so this is the same VerifyViewModel
    // instance the host activity gets from its own provider.
    viewModel = new ViewModelProvider(requireActivity()).get(VerifyViewModel.class);
    View root = initViewAndGetRootView(inflater, container);
    // Tied to the view's lifecycle: when the view is destroyed and rebuilt, the old observer is
    // removed instead of piling up.
    viewModel.getVerifyList().observe(getViewLifecycleOwner(), new ResultDispatchObserver(7, this));
    viewModel.load();
    return root;
  }

  protected abstract View initViewAndGetRootView(LayoutInflater inflater, ViewGroup container);

  /** Shows the requests, or the empty view when there are none. */
  protected abstract void showVerifyList(List<V2NIMFriendAddApplication> applications);

  public static void onVerifyListResult(FriendVerifyBaseFragment fragment, FetchResult result) {
    // Results of a failed load are skipped, leaving the last shown list.
    if (result.getLoadStatus() != LoadStatus.Success) {
      return;
    }
    @SuppressWarnings("unchecked")
    List<V2NIMFriendAddApplication> applications =
        (List<V2NIMFriendAddApplication>) result.getData();
    fragment.showVerifyList(applications == null ? new ArrayList<>() : applications);
  }
}
