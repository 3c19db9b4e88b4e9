/*
 * Pages through the cloud conversation list by handing offset and limit to the IM SDK and turning
 * its two result lambdas into one FetchCallback.
 */
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

/** The cloud conversations, over the IM SDK's conversation service. */
public class ConversationRepo {
  public static void getConversationList(
      long offset, int limit, FetchCallback<V2NIMConversationResult> callback) {
    // An SDK error is split into its code and description for onError.
    NIMClient.getService(V2NIMConversationService.class)
        .getConversationList(
            offset, limit, callback::onSuccess, e -> callback.onError(e.getCode(), e.getDesc()));
  }
}
