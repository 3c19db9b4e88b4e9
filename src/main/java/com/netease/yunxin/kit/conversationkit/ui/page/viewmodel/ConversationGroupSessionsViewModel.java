/*
 * Pages through the conversations of one group and publishes each page as a FetchResult on
 * sessionsLiveData. reset and loadMore both go through loadPage. Between calls it keeps a
 * server-supplied offset, a hasMore flag and a loading flag, so pages are fetched one at a time.
 * Each successful page is converted to ConversationBean items and posted as Init after a reset or
 * as Add after a loadMore. Errors are posted as error results.
 */
package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.common.ui.viewmodel.BaseViewModel;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.ViewHolderFactory;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationGroupSessionsViewModel extends BaseViewModel {
    private static final String TAG = "ConversationGroupSessionsViewModel";
    private static final String LIB_TAG = "ConversationKit-UI";
    /**
     * Upper bound on conversations requested per page.
     */
    private static final int PAGE_LIMIT = 100;

    private final MutableLiveData<FetchResult<List<ConversationBean>>> sessionsLiveData =
            new MutableLiveData<>();
    /**
     * Turns each V2NIMConversation from the server into a ConversationBean.
     */
    private final IConversationFactory conversationFactory = new ViewHolderFactory();

    /**
     * Offset sent with the next request. It is taken from the last successful result, not computed
     * from PAGE_LIMIT.
     */
    private long pageOffset = 0L;
    private boolean hasMore = true;
    /**
     * True while a request is in flight. Any loadPage call made meanwhile, including a reset, is
     * dropped rather than queued.
     */
    private boolean loading = false;

    public void loadMore(@NonNull String groupId) {
        loadPage(groupId, true);
    }

    public void reset(@NonNull String groupId) {
        loadPage(groupId, false);
    }

    /**
     * Example: reset sends offset 0 with limit 100. If the result reports offset 100 and not
     * finished, hasMore stays true and the next loadMore sends offset 100.
     */
    private void loadPage(@NonNull String groupId, boolean loadMore) {
        if (loading) {
            return;
        }
        // Once the server reports the list finished, loadMore does nothing until a reset.
        if (loadMore && !hasMore) {
            return;
        }
        // A reset restarts from the first page and re-enables paging.
        if (!loadMore) {
            pageOffset = 0L;
            hasMore = true;
        }
        loading = true;

        ConversationGroupHelper.getInstance()
                .getConversationListByGroupId(groupId, pageOffset, PAGE_LIMIT, new FetchCallback<V2NIMConversationResult>() {
                    @Override
                    public void onSuccess(@Nullable V2NIMConversationResult data) {
                        loading = false;
                        // A null result is posted as an empty Init list whatever kind of call was
                        // made, leaving offset and hasMore unchanged.
                        if (data == null) {
                            FetchResult<List<ConversationBean>> fetchResult =
                                    new FetchResult<>(LoadStatus.Success);
                            fetchResult.setType(FetchResult.FetchType.Init);
                            fetchResult.setData(new ArrayList<ConversationBean>());
                            sessionsLiveData.postValue(fetchResult);
                            return;
                        }
                        pageOffset = data.getOffset();
                        hasMore = !data.isFinished();
                        List<V2NIMConversation> conversationList = data.getConversationList();
                        List<ConversationBean> result = new ArrayList<>();
                        // A null conversation list yields an empty page rather than an error.
                        if (conversationList != null) {
                            for (V2NIMConversation conversation : conversationList) {
                                result.add(conversationFactory.CreateBean(conversation));
                            }
                        }
                        FetchResult<List<ConversationBean>> fetchResult =
                                new FetchResult<>(LoadStatus.Success);
                        fetchResult.setType(
                                loadMore ? FetchResult.FetchType.Add : FetchResult.FetchType.Init);
                        fetchResult.setData(result);
                        // postValue is used because the callback may arrive off the main thread.
                        // LiveData delivers on the main thread, and if several posts land before
                        // delivery, only the latest is seen.
                        sessionsLiveData.postValue(fetchResult);
                    }

                    @Override
                    public void onError(int errorCode, @Nullable String errorMsg) {
                        // Errors are posted as an error result with no data, so observers keep
                        // the list. hasMore is left unchanged, so the next loadMore retries the
                        // same offset.
                        loading = false;
                        ALog.e(LIB_TAG, TAG, "loadPage error:" + errorCode + "," + errorMsg);
                        FetchResult<List<ConversationBean>> fetchResult =
                                new FetchResult<>(errorCode, errorMsg);
                        sessionsLiveData.postValue(fetchResult);
                    }
                });
    }

    public MutableLiveData<FetchResult<List<ConversationBean>>> getSessionsLiveData() {
        return sessionsLiveData;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
