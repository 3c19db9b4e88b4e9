package com.netease.yunxin.kit.contactkit.ui.verify;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.netease.yunxin.kit.chatkit.ui.page.ResultDispatchObserver;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.R;

/**
 * The verify messages screen: it holds the friend-request list (a FriendVerifyBaseFragment) and
 * reports how an answer to a request went.
 */
public abstract class FriendVerifyBaseActivity extends BaseActivity {

  protected VerifyViewModel viewModel;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(VerifyViewModel.class);
    setContentView(initViewAndGetRootView(savedInstanceState));
    viewModel.getOperation().observe(this, new ResultDispatchObserver(6, this));
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** An answer that failed is told to the user; one that went through shows in the list. */
  public static void onVerifyResult(FriendVerifyBaseActivity activity, FetchResult result) {
    if (result.getLoadStatus() == LoadStatus.Error) {
      ToastX.showShortToast(activity.getString(R.string.contact_operate_error_tip));
    }
  }
}
