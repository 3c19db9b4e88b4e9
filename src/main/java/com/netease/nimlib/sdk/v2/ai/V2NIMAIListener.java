package com.netease.nimlib.sdk.v2.ai;

import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;

/**
 * AI events: the answer of each proxied model call.
 */
public interface V2NIMAIListener {
    void onProxyAIModelCall(V2NIMAIModelCallResult result);
}
