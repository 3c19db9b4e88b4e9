package com.netease.nimlib.biz;

import com.netease.nimlib.biz.g.RequestTask;
import com.netease.nimlib.log.NimLogger;

/**
 * The request dispatcher of the biz process: sends each request to the IM server and hands the
 * answer to the request's task, which delivers it to the caller's callbacks on the main thread. The server is the one that
 * SDKOptions.serverConfig names ({@link LinkServer}); without one a request is answered with 408.
 * A 408 answer is tried once more when the request asks for it.
 */
public class RequestDispatcher {
    /** The IM server's side of the link. */
    public interface Server {
        com.netease.nimlib.biz.e.BizResponse handle(com.netease.nimlib.biz.d.BizRequest request);
    }

    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    private volatile Server server = new LinkServer();

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public synchronized void dispatch(final RequestTask task) {
        com.netease.nimlib.biz.e.BizResponse response = send(task.getRequest());
        if (response.getCode() == 408 && task.getRequest().isRetry()) {
            response = send(task.getRequest());
        }
        task.onResponse(response);
    }

    private com.netease.nimlib.biz.e.BizResponse send(com.netease.nimlib.biz.d.BizRequest request) {
        Server current = server;
        if (current == null) {
            return new com.netease.nimlib.biz.e.BizResponse(408);
        }
        try {
            return current.handle(request);
        } catch (Throwable e) {
            NimLogger.e("j_2", "request " + request + " failed", e);
            return new com.netease.nimlib.biz.e.BizResponse(500);
        }
    }
}
