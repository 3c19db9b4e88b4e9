package com.netease.nimlib.biz;

import com.netease.nimlib.biz.g.c_2;
import com.netease.nimlib.log.NimLogger;

/**
 * The request dispatcher of the biz process: sends each request to the IM server and hands the
 * answer to the request's task, which delivers it to the caller's callbacks on the main thread. The server is the one that
 * SDKOptions.serverConfig names ({@link LinkServer}); without one a request is answered with 408.
 * A 408 answer is tried once more when the request asks for it.
 */
public class j_2 {
    /** The IM server's side of the link. */
    public interface Server {
        com.netease.nimlib.biz.e.a_2 handle(com.netease.nimlib.biz.d.a_2 request);
    }

    private static final j_2 INSTANCE = new j_2();

    private volatile Server server = new LinkServer();

    public static j_2 a() {
        return INSTANCE;
    }

    public void a(Server server) {
        this.server = server;
    }

    public synchronized void a(final c_2 task) {
        com.netease.nimlib.biz.e.a_2 response = send(task.b());
        if (response.s() == 408 && task.b().c()) {
            response = send(task.b());
        }
        task.a(response);
    }

    private com.netease.nimlib.biz.e.a_2 send(com.netease.nimlib.biz.d.a_2 request) {
        Server current = server;
        if (current == null) {
            return new com.netease.nimlib.biz.e.a_2(408);
        }
        try {
            return current.handle(request);
        } catch (Throwable e) {
            NimLogger.e("j_2", "request " + request + " failed", e);
            return new com.netease.nimlib.biz.e.a_2(500);
        }
    }
}
