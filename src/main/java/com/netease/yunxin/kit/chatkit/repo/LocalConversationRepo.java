/*
 * Pages through the conversations stored on the device by passing offset and limit to the IM SDK's
 * local conversation service, reporting results through one FetchCallback.
 */
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationService;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMLocalConversationResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

/** The local conversations, over the IM SDK's local conversation service. */
public class LocalConversationRepo {
  public static void getConversationList(
      long offset, int limit, FetchCallback<V2NIMLocalConversationResult> callback) {
    // Success goes to onSuccess as is; an error reaches onError as its code and description.
    NIMClient.getService(V2NIMLocalConversationService.class)
        .getConversationList(
            offset, limit, callback::onSuccess, e -> callback.onError(e.getCode(), e.getDesc()));
  }
}
