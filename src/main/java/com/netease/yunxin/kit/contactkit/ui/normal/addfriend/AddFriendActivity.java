/*
 * Looks up what the user types in two steps. First it treats the text as an account id and queries
 * the IM SDK's cloud user list. If that finds nobody or fails, it falls back to
 * UserSearchRepository's search. Either hit hides the spinner and routes to the user profile with
 * the account id. Only a repository error shows the empty view. The search starts from the
 * keyboard's search action.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.addfriend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.AddFriendActivityBinding;
import com.netease.yunxin.kit.contactkit.ui.model.UserSearchRepository;
import com.netease.yunxin.kit.contactkit.ui.model.UserSearchResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Collections;

/**
 * Finds a user to add as a friend: by IM account, or else by the phone number the app's back end
 * knows. A user found opens the profile, where the request is sent; none found shows the empty
 * view.
 */
public class AddFriendActivity extends BaseActivity {

  private AddFriendActivityBinding binding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AddFriendActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.tvAddFriendTitle.setText(R.string.add_friend_title);
    binding.etAddFriendAccount.setHint(R.string.add_friend_search_hint);
    binding.addFriendEmptyTv.setText(R.string.add_friend_search_empty_tips);
    // Both the empty view and the spinner start hidden, so the screen shows only the input until a
    // search runs.
    binding.addFriendEmptyLayout.setVisibility(View.GONE);
    binding.addFriendLoading.setVisibility(View.GONE);
    binding.ivAddFriendBack.setOnClickListener(v -> finish());
    // Clearing only empties the input; an empty view from the last search stays visible.
    binding.ivFriendClear.setOnClickListener(v -> binding.etAddFriendAccount.setText(""));
    binding.etAddFriendAccount.setOnEditorActionListener(
        (v, actionId, event) -> {
          // Returning true consumes the search action; any other editor action returns false and
          // keeps its default handling.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Surrounding spaces are trimmed, so " abc " searches "abc" and blank input stops in
            // search().
            search(v.getText().toString().trim());
            return true;
          }
          return false;
        });
  }

  void search(String account) {
    if (TextUtils.isEmpty(account)) {
      return;
    }
    // Hides the previous empty result before the new lookup starts.
    binding.addFriendEmptyLayout.setVisibility(View.GONE);
    binding.addFriendLoading.setVisibility(View.VISIBLE);
    // A one-item list is queried; on success only the first user returned is used.
    NIMClient.getService(V2NIMUserService.class)
        .getUserListFromCloud(
            Collections.singletonList(account),
            users -> {
              if (users != null && !users.isEmpty()) {
                openUser(users.get(0).getAccountId());
              } else {
                // An empty result here and an SDK error both fall back to the repository search.
                searchByPhone(account);
              }
            },
            error -> searchByPhone(account));
  }

  private void searchByPhone(String phone) {
    UserSearchRepository.getInstance()
        .searchUser(
            phone,
            new FetchCallback<UserSearchResult>() {
              @Override
              public void onSuccess(@Nullable UserSearchResult data) {
                // The uid the repository returns becomes the account id for the profile route.
                openUser(data.uid);
              }

              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                // Stops the spinner and shows the empty view.
                binding.addFriendLoading.setVisibility(View.GONE);
                binding.addFriendEmptyLayout.setVisibility(View.VISIBLE);
              }
            });
  }

  /**
   * The activity stays open, so going back from the profile returns here.
   */
  private void openUser(String accountId) {
    binding.addFriendLoading.setVisibility(View.GONE);
    XKitRouter.withKey(ContactUIService.PATH_USER_INFO_PAGE)
        .withParam(ContactUIService.KEY_ACCOUNT, accountId)
        .withContext(this)
        .navigate();
  }
}
