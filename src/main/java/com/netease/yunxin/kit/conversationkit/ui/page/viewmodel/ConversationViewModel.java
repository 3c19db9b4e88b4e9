package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserListener;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.yunxin.kit.chatkit.OnlineStatusManager;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.common.ui.viewmodel.BaseViewModel;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.ViewHolderFactory;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The conversation tab's data: the cloud conversations, all of them or one group's, a page at a
 * time, and the IM SDK's changes to them (created, changed, deleted, stuck on top, moved in or
 * out of the shown group, unread count, users' profiles and online state).
 */
public class ConversationViewModel extends BaseViewModel {

  public static final int MODE_INIT = 0;
  public static final int MODE_ADD = 1;
  private static final int PAGE_LIMIT = 50;

  private final MutableLiveData<FetchResult<List<ConversationBean>>> queryLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<FetchResult<List<ConversationBean>>> changeLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<FetchResult<List<String>>> deleteLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<FetchResult<ConversationBean>> stickLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<FetchResult<List<ConversationBean>>> addLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<FetchResult<Integer>> unreadCountLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<FetchResult<List<V2NIMUser>>> userInfoLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<List<V2NIMConversationGroup>> groupListLiveData =
      new MutableLiveData<>();

  private final Handler main = new Handler(Looper.getMainLooper());
  private IConversationFactory conversationFactory = new ViewHolderFactory();

  /** The shown group, null for all conversations, and the paging of its list. */
  @Nullable private String groupId;
  private long offset;
  private boolean hasMore = true;
  private boolean loading;
  /** Ids already handed to the screen; a new query starts a new set. */
  private HashSet<String> loadedIds = new HashSet<>();
  /** The latest P2P rows, by their peer's account, for online-state changes. */
  private final Map<String, ConversationBean> p2pRows = new LinkedHashMap<>();

  private final V2NIMConversationListener conversationListener =
      new V2NIMConversationListener() {
        @Override
        public void onConversationCreated(V2NIMConversation conversation) {
          if (inShownGroup(conversation)) {
            addLiveData.setValue(
                new FetchResult<>(FetchResult.FetchType.Add, beans(Collections.singletonList(conversation))));
          }
        }

        @Override
        public void onConversationDeleted(List<String> conversationIds) {
          loadedIds.removeAll(conversationIds);
          deleteLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Remove, conversationIds));
        }

        @Override
        public void onConversationChanged(List<V2NIMConversation> conversations) {
          List<V2NIMConversation> shown = new ArrayList<>();
          List<String> left = new ArrayList<>();
          for (V2NIMConversation conversation : conversations) {
            if (inShownGroup(conversation)) {
              shown.add(conversation);
              loadedIds.add(conversation.getConversationId());
            } else if (loadedIds.remove(conversation.getConversationId())) {
              left.add(conversation.getConversationId());
            }
          }
          if (!shown.isEmpty()) {
            changeLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, beans(shown)));
          }
          if (!left.isEmpty()) {
            deleteLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Remove, left));
          }
        }

        @Override
        public void onTotalUnreadCountChanged(int unreadCount) {
          unreadCountLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, unreadCount));
        }
      };

  private final V2NIMConversationGroupListener groupListener =
      new V2NIMConversationGroupListener() {
        @Override
        public void onConversationGroupCreated(V2NIMConversationGroup group) {
          getConversationGroupList();
        }

        @Override
        public void onConversationGroupDeleted(String deletedGroupId) {
          getConversationGroupList();
        }

        @Override
        public void onConversationGroupChanged(V2NIMConversationGroup group) {
          getConversationGroupList();
        }

        @Override
        public void onConversationsAddedToGroup(
            String changedGroupId, List<V2NIMConversation> conversations) {
          if (groupId != null && groupId.equals(changedGroupId)) {
            conversationListener.onConversationChanged(conversations);
          }
        }

        @Override
        public void onConversationsRemovedFromGroup(
            String changedGroupId, List<String> conversationIds) {
          if (groupId != null && groupId.equals(changedGroupId)) {
            conversationListener.onConversationDeleted(conversationIds);
          }
        }
      };

  private final V2NIMUserListener userListener =
      new V2NIMUserListener() {
        @Override
        public void onUserProfileChanged(List<V2NIMUser> users) {
          userInfoLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, users));
        }
      };

  private final V2NIMSubscribeListener onlineListener =
      (accountId, online) -> main.post(() -> a(this, Collections.singletonMap(accountId, online)));

  public ConversationViewModel() {
    NIMClient.getService(V2NIMConversationService.class)
        .addConversationListener(conversationListener);
    ConversationGroupHelper.getInstance().addConversationGroupListener(groupListener);
    NIMClient.getService(V2NIMUserService.class).addUserListener(userListener);
    OnlineStatusManager.addListener(onlineListener);
  }

  public void setConversationFactory(IConversationFactory factory) {
    conversationFactory = factory;
  }

  /** Loads the first page of a group's conversations, or of all with a null group. */
  public void getConversationList(@Nullable String shownGroupId) {
    groupId = shownGroupId;
    offset = 0;
    hasMore = true;
    loading = false;
    loadedIds = new HashSet<>();
    p2pRows.clear();
    loadPage(MODE_INIT);
  }

  public void loadMore() {
    if (hasMore && !loading) {
      loadPage(MODE_ADD);
    }
  }

  public boolean hasMore() {
    return hasMore;
  }

  @Nullable
  public String getGroupId() {
    return groupId;
  }

  private void loadPage(int mode) {
    loading = true;
    String requested = groupId;
    HashSet<String> ids = loadedIds;
    FetchCallback<V2NIMConversationResult> callback =
        new FetchCallback<V2NIMConversationResult>() {
          @Override
          public void onSuccess(@Nullable V2NIMConversationResult data) {
            if (ids != loadedIds) {
              return;
            }
            loading = false;
            List<ConversationBean> items = new ArrayList<>();
            if (data != null) {
              offset = data.getOffset();
              hasMore = !data.isFinished();
              if (data.getConversationList() != null) {
                items = beans(data.getConversationList());
              }
            } else {
              hasMore = false;
            }
            FetchResult<List<ConversationBean>> result =
                new FetchResult<>(
                    mode == MODE_INIT ? FetchResult.FetchType.Init : FetchResult.FetchType.Add,
                    null);
            main.post(
                new SessionsMergeRunnable(
                    ConversationViewModel.this, requested, ids, items, mode, result));
          }

          @Override
          public void onError(int errorCode, @Nullable String errorMsg) {
            if (ids == loadedIds) {
              loading = false;
              queryLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
            }
          }
        };
    if (requested == null) {
      ConversationRepo.getConversationList(offset, PAGE_LIMIT, callback);
    } else {
      ConversationGroupHelper.getInstance()
          .getConversationListByGroupId(requested, offset, PAGE_LIMIT, callback);
    }
  }

  /**
   * Hands one loaded page to the screen, unless another query started since it was asked for.
   * Rows already handed on are left out; the P2P peers' online state is subscribed.
   */
  static void mergeSessionResult(
      ConversationViewModel viewModel,
      String groupId,
      Set ids,
      List items,
      int mode,
      FetchResult result) {
    if (ids != viewModel.loadedIds || !TextUtils.equals(groupId, viewModel.groupId)) {
      return;
    }
    List<ConversationBean> fresh = new ArrayList<>();
    for (Object item : items) {
      ConversationBean bean = (ConversationBean) item;
      if (ids.add(bean.getConversationId())) {
        fresh.add(bean);
      }
    }
    result.setData(fresh);
    viewModel.queryLiveData.setValue(result);
    viewModel.subscribeOnlineState(fresh);
  }

  /** Online-state changes by account: the P2P rows of those peers change. */
  public static void a(ConversationViewModel viewModel, Map changes) {
    List<ConversationBean> changed = new ArrayList<>();
    for (Object account : changes.keySet()) {
      ConversationBean bean = viewModel.p2pRows.get(account);
      if (bean != null) {
        changed.add(bean);
      }
    }
    if (!changed.isEmpty()) {
      viewModel.changeLiveData.setValue(
          new FetchResult<>(FetchResult.FetchType.Update, changed));
    }
  }

  @SuppressWarnings("unchecked")
  private void subscribeOnlineState(List<ConversationBean> rows) {
    List<String> p2pIds = new ArrayList<>();
    for (ConversationBean bean : rows) {
      if (bean.infoData.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
        p2pIds.add(bean.getConversationId());
      }
    }
    if (!p2pIds.isEmpty()) {
      OnlineStatusManager.subscribe(
          (List<String>)
              p2pIds.stream().map(new ConversationIdMapper()).collect(Collectors.toList()));
    }
  }

  /** The conversation groups, for the group tabs. */
  public void getConversationGroupList() {
    ConversationGroupHelper.getInstance()
        .getConversationGroupList(
            new FetchCallback<List<V2NIMConversationGroup>>() {
              @Override
              public void onSuccess(@Nullable List<V2NIMConversationGroup> data) {
                groupListLiveData.setValue(data == null ? new ArrayList<>() : data);
              }

              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                groupListLiveData.setValue(new ArrayList<>());
              }
            });
  }

  public void getUnreadCount() {
    unreadCountLiveData.setValue(
        new FetchResult<>(
            FetchResult.FetchType.Init,
            NIMClient.getService(V2NIMConversationService.class).getTotalUnreadCount()));
  }

  /** Deletes a conversation (its messages stay); the SDK's deletion event removes the row. */
  public void deleteConversation(String conversationId) {
    NIMClient.getService(V2NIMConversationService.class)
        .deleteConversation(
            conversationId,
            false,
            null,
            error ->
                deleteLiveData.setValue(new FetchResult<>(error.getCode(), error.getDesc())));
  }

  /** Sticks a conversation on top, or takes it off. */
  public void stickConversation(ConversationBean bean, boolean stickTop) {
    NIMClient.getService(V2NIMConversationService.class)
        .stickTopConversation(
            bean.getConversationId(),
            stickTop,
            unused -> {
              bean.infoData.setStickTop(stickTop);
              stickLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, bean));
            },
            error -> stickLiveData.setValue(new FetchResult<>(error.getCode(), error.getDesc())));
  }

  private boolean inShownGroup(V2NIMConversation conversation) {
    return groupId == null
        || (conversation.getGroupIds() != null && conversation.getGroupIds().contains(groupId));
  }

  private List<ConversationBean> beans(List<V2NIMConversation> conversations) {
    List<ConversationBean> result = new ArrayList<>();
    for (V2NIMConversation conversation : conversations) {
      ConversationBean bean = conversationFactory.CreateBean(conversation);
      if (conversation.getType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
        p2pRows.put(bean.getTargetId(), bean);
      }
      result.add(bean);
    }
    return result;
  }

  public MutableLiveData<FetchResult<List<ConversationBean>>> getQueryLiveData() {
    return queryLiveData;
  }

  public MutableLiveData<FetchResult<List<ConversationBean>>> getChangeLiveData() {
    return changeLiveData;
  }

  public MutableLiveData<FetchResult<List<String>>> getDeleteLiveData() {
    return deleteLiveData;
  }

  public MutableLiveData<FetchResult<ConversationBean>> getStickLiveData() {
    return stickLiveData;
  }

  public MutableLiveData<FetchResult<List<ConversationBean>>> getAddLiveData() {
    return addLiveData;
  }

  public MutableLiveData<FetchResult<Integer>> getUnreadCountLiveData() {
    return unreadCountLiveData;
  }

  public MutableLiveData<FetchResult<List<V2NIMUser>>> getUserInfoLiveData() {
    return userInfoLiveData;
  }

  public MutableLiveData<List<V2NIMConversationGroup>> getGroupListLiveData() {
    return groupListLiveData;
  }

  @Override
  protected void onCleared() {
    NIMClient.getService(V2NIMConversationService.class)
        .removeConversationListener(conversationListener);
    ConversationGroupHelper.getInstance().removeConversationGroupListener(groupListener);
    NIMClient.getService(V2NIMUserService.class).removeUserListener(userListener);
    OnlineStatusManager.removeListener(onlineListener);
    super.onCleared();
  }
}
