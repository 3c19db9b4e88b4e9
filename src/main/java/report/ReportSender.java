package report;

import android.content.Context;

import com.bumptech.glide.DeferredTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import common.BaseCallback;
import common.ThreadPool;

/**
 * Sends one report body to a URL on a pool thread and hands the HTTP response code to the
 * callback. The statistics URL is a setting (TbsUtils.defaultServerUrl); the log-upload URL is
 * fixed, so uploads to it go to {@link #logUploadUrl}, which runs point at this machine.
 */
public final class ReportSender {
    /** Where an upload to the fixed log-upload host goes instead; null sends nothing there. */
    public static volatile String logUploadUrl;
    static final String FIXED_LOG_HOST = "https://qprostat.imtt.qq.com";

    public final Context context;
    public final String url;
    public final String category;
    public final Map headers;
    public final byte[] body;
    public handlers.MultiHandler handler;
    public BaseCallback callback;

    public ReportSender(Context context, String url, String method, Map headers, byte[] body) {
        this.context = context;
        this.url = FIXED_LOG_HOST.equals(url) ? logUploadUrl : url;
        this.category = method;
        this.headers = headers;
        this.body = body;
    }

    public void send(BaseCallback callback) {
        this.callback = callback;
        ThreadPool.execute(new DeferredTask(7, this));
    }

    public static void send(ReportSender sender, String url, String method, Map headers, byte[] body) {
        if (url == null) {
            sender.callback.onError(1002, "No report server set", null);
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
                }
            }
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (sender.handler != null) {
                sender.handler.publish(code);
            }
            sender.callback.onCompleted(code);
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            sender.callback.onError(1003, "Report failed: " + e, e);
        }
    }
}
