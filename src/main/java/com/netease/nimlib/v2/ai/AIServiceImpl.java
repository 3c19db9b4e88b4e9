/*
 * Serves the AI-account list and proxied model calls through ServerLink, and passes the server's
 * AI answer events on to registered listeners. A model call only sends the request. Its result
 * arrives later as an answer event, which the constructor's handler casts to a call result and
 * hands to each listener.
 */
package com.netease.nimlib.v2.ai;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/**
 * AI accounts and proxied model calls: a call that passes its own checks goes to the server,
 * whose answer event reaches the listeners.
 */
public class AIServiceImpl implements V2NIMAIService {
    /**
     * Copy-on-write so the event handler can iterate while listeners are added or removed.
     */
    private final List<V2NIMAIListener> listeners = new CopyOnWriteArrayList<>();

    public AIServiceImpl() {
        ServerLink.get().on(IMServer.EVENT_AI_ANSWER, data -> {
            for (V2NIMAIListener listener : listeners) {
                listener.onProxyAIModelCall((V2NIMAIModelCallResult) data);
            }
        });
    }

    @Override
    public void getAIUserList(V2NIMSuccessCallback<List<V2NIMAIUser>> success, V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> server.getAIUsers());
    }

    @Override
    public void proxyAIModelCall(V2NIMProxyAIModelCallParams params, V2NIMSuccessCallback<Void> success,
                                 V2NIMFailureCallback failure) {
        // Checked before any server work, so bad params fail at once with the invalid-parameter
        // code.
        if (params == null || !params.isValid()) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid params: " + params);
            return;
        }
        // The success callback carries no data, so the lambda returns null for the Void result.
        ServerLink.call(success, failure, (server, me) -> {
            server.proxyAIModelCall(me, params);
            return null;
        });
    }

    @Override
    public void addAIListener(V2NIMAIListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeAIListener(V2NIMAIListener listener) {
        listeners.remove(listener);
    }
}
