/*
 * Checks whether a link server also accepts WebSocket. probe builds its own OkHttp client with a
 * 10-second connect timeout and requests an upgrade to the address. The listener funnels both open
 * and failure into finish, which builds the JSON, stops that client's threads and calls back at
 * most once.
 */
package com.netease.nimlib.push.task;

import android.os.SystemClock;

import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.push.net.lbs.LinkAddress;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Opens a WebSocket to the link's host and port and reports whether the upgrade succeeded, with the
 * HTTP code (101 on success), and a JSON of code, cost and error.
 */
public class LinkProber {
    public interface ProbeCallback {
        void onResult(int retcode, boolean success, String resultJson);
    }

    public void probe(LinkAddress address, ProbeCallback callback) {
        // Elapsed realtime is used so clock changes do not skew the cost; a start at 5000 and a
        // finish at 5320 gives a cost of 320.
        final long start = SystemClock.elapsedRealtime();
        // A client per probe, so shutting down its dispatcher in finish stops only this probe's
        // threads.
        final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
        HttpUrl url = new HttpUrl.Builder().scheme("http").host(address.host).port(address.port).build();
        client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            /** A WebSocket may fail after it opened (the peer drops the close handshake): report once. */
            private final AtomicBoolean done = new AtomicBoolean();

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The probe needs only the upgrade, so the socket is closed at once with
                // normal-closure code 1000.
                webSocket.close(1000, "probe done");
                finish(response.code(), true, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // With no response the failure came before any HTTP reply, such as a connect
                // timeout, and the code is -1.
                finish(response == null ? -1 : response.code(), false, String.valueOf(t));
            }

            private void finish(int code, boolean success, String error) {
                // getAndSet lets the first caller win; a failure arriving after onOpen returns
                // here.
                if (done.getAndSet(true)) {
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("code", code);
                    result.put("cost", SystemClock.elapsedRealtime() - start);
                    // In org.json a null value removes the key, so a successful result holds only
                    // code and cost.
                    result.put("error", error);
                } catch (Throwable e) {
                    Logger.e("LinkProber", "result json", e);
                }
                // The client is not reused; its threads end once idle.
                client.dispatcher().executorService().shutdown();
                callback.onResult(code, success, result.toString());
            }
        });
    }
}
