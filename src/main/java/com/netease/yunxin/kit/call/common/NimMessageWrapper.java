/*
 * Adapts the IM SDK's V2 sendMessage, which reports through separate success and failure lambdas,
 * to the kit's single Callback. Success arrives as code 200 with an empty message and the send
 * result. Failure arrives as the SDK error's code and description with a null result. The progress
 * callback goes straight to the SDK unchanged.
 */
package com.netease.yunxin.kit.call.common;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.yunxin.kit.call.common.callback.Callback;

/** Sends the call kit's messages through the IM SDK's message service. */
public final class NimMessageWrapper {
    /**
     * Callers compare the code passed to Callback.onResult with this value to tell success from an
     * SDK error code.
     */
    public static final int CODE_SUCCESS = 200;

    private NimMessageWrapper() {
    }

    public static void sendMessage(V2NIMMessage message, String conversationId,
                                   V2NIMSendMessageParams params,
                                   Callback<V2NIMSendMessageResult> callback,
                                   V2NIMProgressCallback progress) {
        NIMClient.getService(V2NIMMessageService.class).sendMessage(message, conversationId, params,
                result -> {
                    // A null callback is allowed: the message is still sent, but its outcome is
                    // dropped.
                    if (callback != null) {
                        callback.onResult(CODE_SUCCESS, "", result);
                    }
                },
                error -> {
                    if (callback != null) {
                        callback.onResult(error.getCode(), error.getDesc(), null);
                    }
                },
                progress);
    }
}
