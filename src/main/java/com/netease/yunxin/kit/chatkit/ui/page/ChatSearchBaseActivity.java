/*
 * Runs a server-side search over one conversation each time the search field changes, and lists
 * the hits. search builds the request and posts the hits, or an error, to searchLiveData.
 * onSearchResult fills the adapter and the empty view, then asks for the profiles of the distinct
 * senders, whose reply goes to userLiveData. onUserInfoResult stores the names in the shared names
 * map, which ResultHolder reads when it binds a row. The searchKeyword field ties these steps
 * together: a reply for a keyword that is no longer current is dropped.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatSearchMessageActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatSearchBean;
import com.netease.yunxin.kit.chatkit.ui.page.adapter.SearchMessageAdapter;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.common.utils.SizeUtils;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches one conversation's messages on the server as the user types; each result shows its
 * sender's name, filled in once the senders' profiles arrive.
 */
public class ChatSearchBaseActivity extends BaseActivity {
  public static final String KEY_CONVERSATION_ID = "conversation_id";
  /**
   * Message limit put on every search request.
   */
  public static final int SEARCH_LIMIT = 100;

  ChatSearchMessageActivityBinding binding;
  String conversationId;
  /**
   * The keyword of the latest search call; each reply compares its own keyword with it to drop
   * stale results.
   */
  String searchKeyword;
  final SearchMessageAdapter adapter = new SearchMessageAdapter();
  /**
   * Account id to display name. onUserInfoResult fills it and it is never cleared, so names
   * learned in one search are reused by the rows of the next.
   */
  final Map<String, String> names = new HashMap<>();
  final MutableLiveData<FetchResult<List<ChatSearchBean>>> searchLiveData = new MutableLiveData<>();
  final MutableLiveData<FetchResult<List<V2NIMUser>>> userLiveData = new MutableLiveData<>();

  public static Intent intentOf(Context context, String conversationId) {
    return new Intent(context, ChatSearchBaseActivity.class)
        .putExtra(KEY_CONVERSATION_ID, conversationId);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    conversationId = getIntent().getStringExtra(KEY_CONVERSATION_ID);
    binding = ChatSearchMessageActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.searchTitleBar.setOnBackIconClickListener(new ChatSearchClickListener(this, 0));
    binding.clearIv.setOnClickListener(new ChatSearchClickListener(this, 1));
    // Every row is a plain TextView held by ResultHolder, which reads this activity's names map.
    adapter.setViewHolderFactory((parent, viewType) -> new ResultHolder(new TextView(parent.getContext()), this));
    binding.searchRv.setLayoutManager(new LinearLayoutManager(this));
    binding.searchRv.setAdapter(adapter);
    searchLiveData.observe(this, new ChatSearchResultObserver(this, 0));
    userLiveData.observe(this, new ChatSearchResultObserver(this, 1));
    // Each edit starts a new search, so typing "a", "ab", "abc" sends three requests; only the
    // reply for the last one is shown.
    binding.searchEt.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            search(s.toString());
          }
        });
  }

  /** Searches the conversation for the keyword; an empty keyword clears the results. */
  void search(String keyword) {
    searchKeyword = keyword;
    // A blank keyword, spaces only included, sends no request: an empty Init result clears the
    // list and shows the empty view. searchKeyword is already updated, so a pending reply for an
    // older keyword is dropped.
    if (keyword.trim().isEmpty()) {
      searchLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, new ArrayList<>()));
      return;
    }
    V2NIMMessageSearchParams params = new V2NIMMessageSearchParams();
    params.setKeyword(keyword);
    params.setMessageLimit(SEARCH_LIMIT);
    // The conversation's target id goes into the team list for a team conversation, and into the
    // peer account list for any other type.
    String target = V2NIMConversationIdUtil.conversationTargetId(conversationId);
    if (V2NIMConversationIdUtil.conversationType(conversationId)
        == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
      params.setTeamIds(Collections.singletonList(target));
    } else {
      params.setP2pAccountIds(Collections.singletonList(target));
    }
    V2MessageProvider.searchCloudMessages(
        params,
        new FetchCallback<List<V2NIMMessage>>() {
          @Override
          public void onSuccess(List<V2NIMMessage> data) {
            // keyword is this call's argument and searchKeyword the latest one. If the user typed
            // on, for example from "ab" to "abc", the reply for "ab" is ignored.
            if (!keyword.equals(searchKeyword)) {
              return;
            }
            List<ChatSearchBean> beans = new ArrayList<>();
            for (V2NIMMessage message : data) {
              beans.add(new ChatSearchBean(message));
            }
            searchLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, beans));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // Errors of stale searches are dropped the same way, so they never replace newer
            // results.
            if (!keyword.equals(searchKeyword)) {
              return;
            }
            searchLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  static void onSearchResult(ChatSearchBaseActivity activity, FetchResult<List<ChatSearchBean>> result) {
    // Any status but Success, an error included, shows as an empty result list with the empty
    // view.
    List<ChatSearchBean> beans =
        result.getLoadStatus() == LoadStatus.Success ? result.getData() : new ArrayList<>();
    activity.adapter.setData(beans);
    activity.binding.emptyLayout.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
    // Distinct senders in first-seen order; hits from accounts a, b, a ask for [a, b].
    List<String> senders = new ArrayList<>();
    for (ChatSearchBean bean : beans) {
      if (!senders.contains(bean.getAccount())) {
        senders.add(bean.getAccount());
      }
    }
    // No hits means no profile request.
    if (!senders.isEmpty()) {
      ContactRepo.getUserInfo(
          senders,
          new FetchCallback<List<V2NIMUser>>() {
            @Override
            public void onSuccess(List<V2NIMUser> data) {
              activity.userLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, data));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
              activity.userLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
            }
          });
    }
  }

  static void onUserInfoResult(ChatSearchBaseActivity activity, FetchResult<List<V2NIMUser>> result) {
    // A failed profile fetch leaves the rows showing account ids.
    if (result.getLoadStatus() != LoadStatus.Success || result.getData() == null) {
      return;
    }
    List<String> accounts = new ArrayList<>();
    for (V2NIMUser user : result.getData()) {
      activity.names.put(user.getAccountId(), user.getName());
      accounts.add(user.getAccountId());
    }
    // Hands the adapter the accounts whose names just arrived; ResultHolder reads those names from
    // the map whenever a row binds again.
    activity.adapter.updateUserList(accounts);
  }

  static void onBackClick(ChatSearchBaseActivity activity, View view) {
    activity.finish();
  }

  /**
   * Clearing the text fires the watcher, which runs search with an empty keyword and so empties
   * the list.
   */
  static void onClearClick(ChatSearchBaseActivity activity, View view) {
    activity.binding.searchEt.setText("");
  }

  /** A result row: the sender's name (the account until the profile arrives) and the text. */
  static class ResultHolder extends BaseViewHolder<ChatSearchBean> {
    private final ChatSearchBaseActivity activity;

    ResultHolder(TextView itemView, ChatSearchBaseActivity activity) {
      super(itemView);
      this.activity = activity;
      // 16 dp on the sides, half of that above and below.
      int padding = SizeUtils.dp2px(16f);
      itemView.setPadding(padding, padding / 2, padding, padding / 2);
    }

    @Override
    public void onBindData(ChatSearchBean data, int position) {
      // Until that sender's profile arrives, the row starts with the account id instead of a name.
      String name = activity.names.get(data.getAccount());
      ((TextView) itemView)
          .setText(
              (name == null ? data.getAccount() : name)
                  + ": "
                  + MessageHelper.getMessageSummary(data.getMessage()));
    }

    @Override
    public void onBindData(ChatSearchBean data, int position, @NonNull List<?> payloads) {
      // Payloads are ignored: any partial update redraws the whole row with the current name.
      onBindData(data, position);
    }
  }
}
