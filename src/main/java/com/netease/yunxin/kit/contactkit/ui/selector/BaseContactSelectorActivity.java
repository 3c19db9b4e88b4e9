package com.netease.yunxin.kit.contactkit.ui.selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.chatkit.ui.page.ResultDispatchObserver;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks friends: the ones already chosen by the caller ("filter") are left out, at most
 * "max_count" can be picked, and the picked accounts go back under "selected_accounts".
 */
public abstract class BaseContactSelectorActivity extends BaseActivity {

  public static final String KEY_FILTER = "filter";
  public static final String KEY_MAX_COUNT = "max_count";
  public static final String KEY_SELECTED = "selected_accounts";
  public static final int DEFAULT_MAX_COUNT = 200;

  protected ContactSelectorViewModel viewModel;
  protected final ArrayList<String> selected = new ArrayList<>();
  protected int maxCount;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    maxCount = getIntent().getIntExtra(KEY_MAX_COUNT, DEFAULT_MAX_COUNT);
    viewModel = new ViewModelProvider(this).get(ContactSelectorViewModel.class);
    setContentView(initViewAndGetRootView(savedInstanceState));
    viewModel.getContactList().observe(this, new ResultDispatchObserver(3, this));
    viewModel.loadFriends();
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Shows the friends that can be picked, or the empty view when there are none. */
  protected abstract void showContacts(List<V2NIMUser> users);

  /** Picks or drops one friend; false when the pick would pass the maximum. */
  protected boolean toggle(String accountId) {
    if (selected.remove(accountId)) {
      return true;
    }
    if (selected.size() >= maxCount) {
      ToastX.showShortToast(getString(R.string.contact_selector_over_count, maxCount));
      return false;
    }
    selected.add(accountId);
    return true;
  }

  /** Hands the picked accounts back to the caller. */
  protected void finishSelection() {
    Intent result = new Intent();
    result.putStringArrayListExtra(KEY_SELECTED, selected);
    setResult(RESULT_OK, result);
    finish();
  }

  public static void onContactListResult(BaseContactSelectorActivity activity, FetchResult result) {
    if (result.getLoadStatus() != LoadStatus.Success) {
      return;
    }
    ArrayList<String> filter = activity.getIntent().getStringArrayListExtra(KEY_FILTER);
    List<V2NIMUser> users = new ArrayList<>();
    @SuppressWarnings("unchecked")
    List<V2NIMUser> data = (List<V2NIMUser>) result.getData();
    if (data != null) {
      for (V2NIMUser user : data) {
        if (filter == null || !filter.contains(user.getAccountId())) {
          users.add(user);
        }
      }
    }
    activity.showContacts(users);
  }
}
