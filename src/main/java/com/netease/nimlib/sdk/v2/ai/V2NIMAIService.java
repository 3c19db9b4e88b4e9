package com.netease.nimlib.sdk.v2.ai;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;

import java.util.List;

/**
 * AI accounts and model calls proxied by the server; answers reach the {@link V2NIMAIListener}s.
 * Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMAIService {
    void getAIUserList(V2NIMSuccessCallback<List<V2NIMAIUser>> success, V2NIMFailureCallback failure);

    /** Sends a model call; success means the server took it, the answer comes to the listeners. */
    void proxyAIModelCall(V2NIMProxyAIModelCallParams params, V2NIMSuccessCallback<Void> success,
                          V2NIMFailureCallback failure);

    void addAIListener(V2NIMAIListener listener);

    void removeAIListener(V2NIMAIListener listener);
}
