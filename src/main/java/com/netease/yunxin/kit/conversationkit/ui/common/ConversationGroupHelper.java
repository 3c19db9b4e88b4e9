/*
 * Wraps the IM SDK's conversation-group features behind one lazily created singleton that turns
 * each asynchronous SDK call into a `FetchCallback` result. Each request method first checks the
 * group service cached at construction. If it is null, the method reports error -1 and skips the
 * SDK. Otherwise it looks the service up again through `NIMClient` and forwards the arguments,
 * mapping success to `onSuccess` and failure to `onError(code, desc)`. Listing a group's
 * conversations goes through the conversation service with a group filter instead of the group
 * service. Two static helpers scan per-conversation operation results for nonzero error codes.
 */
package com.netease.yunxin.kit.conversationkit.ui.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.option.V2NIMConversationOption;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/** 会话分组帮助类，提供分组相关API的简化调用 */
public class ConversationGroupHelper {

  /**
   * Passed together as the library tag and sub-tag to each `ALog.d` call in this class; the create
   * and update methods do not log.
   */
  private static final String LIB_TAG = "ConversationKit-UI";

  private static final String TAG = "ConversationGroupHelper";

  /**
   * Created on the first `getInstance` call and kept for the life of the process; only
   * `getInstance` assigns it.
   */
  private static ConversationGroupHelper instance;

  /**
   * Looked up once in the constructor; every method that touches the SDK checks it for null before
   * doing anything else.
   */
  private final V2NIMConversationGroupService groupService;

  private ConversationGroupHelper() {
    groupService = NIMClient.getService(V2NIMConversationGroupService.class);
  }

  /**
   * The `synchronized` modifier makes concurrent first calls create a single instance, so the
   * service lookup in the constructor runs once.
   */
  public static synchronized ConversationGroupHelper getInstance() {
    if (instance == null) {
      instance = new ConversationGroupHelper();
    }
    return instance;
  }

  /**
   * 获取分组列表
   *
   * @param callback 回调
   */
  public void getConversationGroupList(
      @Nullable FetchCallback<List<V2NIMConversationGroup>> callback) {
    // A null service fails fast with code -1 and a fixed message, and no SDK call is made; with a
    // null callback the request silently does nothing.
    if (groupService == null) {
      if (callback != null) {
        callback.onError(-1, "Group service is null");
      }
      return;
    }

    ALog.d(LIB_TAG, TAG, "getConversationGroupList");

    // The null check above uses the cached field, while the request itself goes through a fresh
    // `NIMClient.getService` lookup.
    NIMClient.getService(V2NIMConversationGroupService.class)
        .getConversationGroupList(
            new V2NIMSuccessCallback<List<V2NIMConversationGroup>>() {
              @Override
              public void onSuccess(List<V2NIMConversationGroup> groups) {
                // The callback is optional, so with a null callback the fetched group list is
                // dropped.
                if (callback != null) {
                  callback.onSuccess(groups);
                }
              }
            },
            new V2NIMFailureCallback() {
              @Override
              public void onFailure(V2NIMError error) {
                if (callback != null) {
                  // SDK failures reach the caller only as the error's numeric code and
                  // description.
                  callback.onError(error.getCode(), error.getDesc());
                }
              }
            });
  }

  /**
   * 将会话添加到分组
   *
   * @param groupId 分组ID
   * @param conversationIds 会话ID列表
   * @param callback 回调
   */
  public void addConversationsToGroup(
      @NonNull String groupId,
      @NonNull List<String> conversationIds,
      @Nullable FetchCallback<List<V2NIMConversationOperationResult>> callback) {
    if (groupService == null) {
      if (callback != null) {
        callback.onError(-1, "Group service is null");
      }
      return;
    }

    // Only the number of conversation IDs is logged, not the IDs themselves, so a list of 3 IDs
    // logs "conversationIds:3".
    ALog.d(
        LIB_TAG,
        TAG,
        "addConversationsToGroup, groupId:"
            + groupId
            + ", conversationIds:"
            + conversationIds.size());

    // On success the caller receives the SDK's per-conversation results; use `hasFailedResult` or
    // `getFailedConversationIds` to find partial failures.
    NIMClient.getService(V2NIMConversationGroupService.class)
        .addConversationsToGroup(
            groupId,
            conversationIds,
            new V2NIMSuccessCallback<List<V2NIMConversationOperationResult>>() {
              @Override
              public void onSuccess(List<V2NIMConversationOperationResult> results) {
                if (callback != null) {
                  callback.onSuccess(results);
                }
              }
            },
            new V2NIMFailureCallback() {
              @Override
              public void onFailure(V2NIMError error) {
                if (callback != null) {
                  callback.onError(error.getCode(), error.getDesc());
                }
              }
            });
  }

  /**
   * 创建分组
   *
   * @param name 分组名称
   * @param extension 自定义字段
   * @param conversationIds 会话ID列表
   * @param callback 回调
   */
  public void createConversationGroup(
      @NonNull String name,
      @Nullable String extension,
      @Nullable List<String> conversationIds,
      @Nullable FetchCallback<V2NIMConversationGroupResult> callback) {
    if (groupService == null) {
      if (callback != null) {
        callback.onError(-1, "Group service is null");
      }
      return;
    }

    // `extension` and `conversationIds` may be null and are handed to the SDK unchanged; this
    // method writes no log line.
    NIMClient.getService(V2NIMConversationGroupService.class)
        .createConversationGroup(
            name,
            extension,
            conversationIds,
            new V2NIMSuccessCallback<V2NIMConversationGroupResult>() {
              @Override
              public void onSuccess(V2NIMConversationGroupResult result) {
                if (callback != null) {
                  callback.onSuccess(result);
                }
              }
            },
            new V2NIMFailureCallback() {
              @Override
              public void onFailure(V2NIMError error) {
                if (callback != null) {
                  callback.onError(error.getCode(), error.getDesc());
                }
              }
            });
  }

  /**
   * 从分组获取会话列表
   *
   * @param groupId 分组ID
   * @param offset 偏移
   * @param limit 限制
   * @param callback 回调
   */
  public void getConversationListByGroupId(
      @NonNull String groupId,
      long offset,
      int limit,
      @Nullable FetchCallback<V2NIMConversationResult> callback) {
    if (groupService == null) {
      if (callback != null) {
        callback.onError(-1, "Group service is null");
      }
      return;
    }

    ALog.d(
        LIB_TAG, TAG, "getConversationListByGroupId, groupId:" + groupId + ", offset:" + offset);

    // Wraps the single group ID in a one-element list, so groupId "g1" becomes ["g1"], as required
    // by the option's list-of-group-IDs argument.
    List<String> conversationGroupIds = new ArrayList<>();
    conversationGroupIds.add(groupId);
    // The option's first two constructor arguments are passed as null and false; only the group ID
    // list narrows the query.
    V2NIMConversationOption option = new V2NIMConversationOption(null, false, conversationGroupIds);

    // Uses the conversation service, not the group service, and passes `offset` and `limit`
    // through for paging, so offset 0 with limit 50 requests the first 50 matching conversations.
    NIMClient.getService(V2NIMConversationService.class)
        .getConversationListByOption(
            offset,
            limit,
            option,
            new V2NIMSuccessCallback<V2NIMConversationResult>() {
              @Override
              public void onSuccess(V2NIMConversationResult result) {
                if (callback != null) {
                  callback.onSuccess(result);
                }
              }
            },
            new V2NIMFailureCallback() {
              @Override
              public void onFailure(V2NIMError error) {
                if (callback != null) {
                  callback.onError(error.getCode(), error.getDesc());
                }
              }
            });
  }

  /** 删除分组 */
  public void deleteConversationGroup(
      @NonNull String groupId, @Nullable FetchCallback<Void> callback) {
    if (groupService == null) {
      if (callback != null) {
        callback.onError(-1, "Group service is null");
      }
      return;
    }

    ALog.d(LIB_TAG, TAG, "deleteConversationGroup, groupId:" + groupId);

    NIMClient.getService(V2NIMConversationGroupService.class)
        .deleteConversationGroup(
            groupId,
            new V2NIMSuccessCallback<Void>() {
              @Override
              public void onSuccess(Void aVoid) {
                if (callback != null) {
                  // The SDK's success value is `Void`, so the caller is always given null.
                  callback.onSuccess(null);
                }
              }
            },
            new V2NIMFailureCallback() {
              @Override
              public void onFailure(V2NIMError error) {
                if (callback != null) {
                  callback.onError(error.getCode(), error.getDesc());
                }
              }
            });
  }

  /**
   * Updates a group's name and extension. Both may be null and are forwarded unchanged to the SDK.
   * Completion is reported as `onSuccess(null)` or as the error code and description.
   */
  public void updateConversationGroup(
      @NonNull String groupId,
      @Nullable String name,
      @Nullable String extension,
      @Nullable FetchCallback<Void> callback) {
    if (groupService == null) {
      if (callback != null) {
        callback.onError(-1, "Group service is null");
      }
      return;
    }
    NIMClient.getService(V2NIMConversationGroupService.class)
        .updateConversationGroup(
            groupId,
            name,
            extension,
            new V2NIMSuccessCallback<Void>() {
              @Override
              public void onSuccess(Void unused) {
                if (callback != null) {
                  callback.onSuccess(null);
                }
              }
            },
            new V2NIMFailureCallback() {
              @Override
              public void onFailure(V2NIMError error) {
                if (callback != null) {
                  callback.onError(error.getCode(), error.getDesc());
                }
              }
            });
  }

  /**
   * 将会话从分组中移除
   *
   * @param groupId 分组ID
   * @param conversationIds 需要移除的会话ID
   * @param callback 移除结果回调
   */
  public void removeConversationsFromGroup(
      @NonNull String groupId,
      @NonNull List<String> conversationIds,
      @Nullable FetchCallback<List<V2NIMConversationOperationResult>> callback) {
    // Same null-service guard as the other request methods: code -1 through the callback and no
    // SDK call.
    if (groupService == null) {
      if (callback != null) {
        callback.onError(-1, "Group service is null");
      }
      return;
    }
    ALog.d(
        LIB_TAG,
        TAG,
        "removeConversationsFromGroup, groupId:"
            + groupId
            + ", conversationIds:"
            + conversationIds.size());
    // Per-conversation results come back in a list, so one failing ID does not fail the whole
    // call; inspect the results with the static helpers below.
    NIMClient.getService(V2NIMConversationGroupService.class)
        .removeConversationsFromGroup(
            groupId,
            conversationIds,
            new V2NIMSuccessCallback<List<V2NIMConversationOperationResult>>() {
              @Override
              public void onSuccess(List<V2NIMConversationOperationResult> results) {
                if (callback != null) {
                  callback.onSuccess(results);
                }
              }
            },
            new V2NIMFailureCallback() {
              @Override
              public void onFailure(V2NIMError error) {
                if (callback != null) {
                  callback.onError(error.getCode(), error.getDesc());
                }
              }
            });
  }

  /**
   * 会话结果列表中是否存在失败项
   *
   * @param results 会话结果列表
   * @return true 存在失败项
   */
  public static boolean hasFailedResult(@Nullable List<V2NIMConversationOperationResult> results) {
    // A null or empty list counts as "no failures" and returns false without iterating.
    if (results == null || results.isEmpty()) {
      return false;
    }
    for (V2NIMConversationOperationResult result : results) {
      // Any nonzero error code marks a failure, and the scan stops at the first one; codes [0, 0,
      // 5] return true on the third entry.
      if (result.getError().getCode() != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * 从结果列表中提取失败的会话ID
   *
   * @param results 会话结果列表
   * @return 失败的会话ID列表
   */
  public static List<String> getFailedConversationIds(
      @Nullable List<V2NIMConversationOperationResult> results) {
    // Always returns a new, non-null list, so callers can iterate it without a null check; null
    // input yields an empty list.
    List<String> failedIds = new ArrayList<>();
    if (results == null) {
      return failedIds;
    }
    for (V2NIMConversationOperationResult result : results) {
      // Collects IDs in input order: results (A, code 0), (B, code 5), (C, code 7) give [B, C].
      if (result.getError().getCode() != 0) {
        failedIds.add(result.getConversationId());
      }
    }
    return failedIds;
  }

  /**
   * If the service is null the listener is not registered and nothing is logged or reported to the
   * caller.
   */
  public void addConversationGroupListener(V2NIMConversationGroupListener listener) {
    if (groupService != null) {
      groupService.addConversationGroupListener(listener);
      ALog.d(LIB_TAG, TAG, "addConversationGroupListener");
    }
  }

  /**
   * Removal uses the same cached service, so it only has an effect on a listener that was added
   * through `addConversationGroupListener` on this instance.
   */
  public void removeConversationGroupListener(V2NIMConversationGroupListener listener) {
    if (groupService != null) {
      groupService.removeConversationGroupListener(listener);
      ALog.d(LIB_TAG, TAG, "removeConversationGroupListener");
    }
  }

  /**
   * Returns the service cached at construction, which may be null; callers must check before use.
   */
  public V2NIMConversationGroupService getGroupService() {
    return groupService;
  }
}
