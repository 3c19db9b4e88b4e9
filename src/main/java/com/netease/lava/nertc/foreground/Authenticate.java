/*
 * Checks an app key against a remote config server on a background thread, with an eight-second
 * wait after each attempt. Each attempt posts the key and SDK version as a form body and parses
 * the JSON reply. When the reply's code is 200, the thread scans its data array for 1999 and, if
 * found, reports a failed check through the callback. The callback is never called with true. A
 * shared singleton holds the key and callback. release sets the stop flag and clears both, so the
 * next getInstance builds a new thread.
 */
package com.netease.lava.nertc.foreground;

import android.text.TextUtils;

import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.util.ContextUtils;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Authenticate extends Thread {
    public static final String TAG = "Authenticate";
    public static final int TIME_OUT = 8000;
    public static final int RETRY_NUM = 3;
    /**
     * A server data entry equal to this value makes run report false to the callback.
     */
    public static final int AUTHENTICATE_CODE = 1999;
    public static final String kRtcDot = "-";

    private final String appKey;

    /**
     * Remaining counted attempts. With RETRY_NUM 3, three completed waits end the loop, but a wait
     * that throws is not counted.
     */
    private int retryNum;

    private Authenticate(String key, AuthenticateCallback authenticateCallback) {
        this.appKey = key;
        this.callback = authenticateCallback;
        retryNum = RETRY_NUM;
    }

    public interface AuthenticateCallback {
        void result(boolean authPass);
    }

    private AuthenticateCallback callback;
    private static Authenticate instance;

    /**
     * Later calls return the existing instance and ignore the new key and callback until release
     * clears it.
     */
    public static Authenticate getInstance(String key, AuthenticateCallback callback) {
        if (instance == null) {
            instance = new Authenticate(key, callback);
        }
        return instance;
    }

    private String getSDKConfigServer() {
        // Debug builds use the test endpoint; all other builds use the HTTPS production endpoint.
        return ContextUtils.getDebug()
                ? "http://webtest.rtcvendor.example/nrtcproxy/nrtc/getSdkConfig.action"
                : "https://rtc.rtcvendor.example/nrtc/getSdkConfig.action";
    }

    /**
     * Volatile so that a release from another thread ends the loop at its next check. An attempt
     * already in progress still runs to its end.
     */
    public volatile boolean stop = false;

    @Override
    public void run() {
        super.run();
        while (!stop && retryNum > 0) {
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            JSONObject response = null;
            try {
                URL url = new URL(getSDKConfigServer());
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");// 提交模式
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setConnectTimeout(TIME_OUT);// 连接超时时间
                httpURLConnection.connect();

                String params = "appkey=" + appKey + "&sdkVersion=5.9.5-2600-880e82d1ea";
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpURLConnection
                        .getOutputStream(), StandardCharsets.UTF_8));
                writer.write(params);
                writer.close();
                // Reading the response code sends the written body and waits for the reply. A
                // non-200 status falls through to the wait and the next attempt.
                int code = httpURLConnection.getResponseCode();
                if (code == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    byte[] bytes = new byte[1024];
                    int length;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Reads until the end of the stream, decoding each 1024-byte chunk as UTF-8
                    // and appending it.
                    while ((length = inputStream.read(bytes)) != -1) {
                        stringBuilder.append(new String(bytes, 0, length, StandardCharsets.UTF_8));
                    }
                    String result = stringBuilder.toString();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            response = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A reply whose code is 200 ends the loop whether or not 1999 is present.
                        // An unparsable body or any other code leads to another attempt. After the
                        // break, the finally block still disconnects, waits once more and counts
                        // the attempt.
                        if (response != null && response.optInt("code") == 200) {
                            JSONArray jsonArray = response.optJSONArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getInt throws on a non-numeric entry. The outer catch logs
                                    // this as a network error, and the attempt is retried because
                                    // stop stays false.
                                    int nooo = jsonArray.getInt(i);
                                    if (AUTHENTICATE_CODE == nooo) {
                                        if (callback != null) {
                                            callback.result(false);
                                            // The break sits inside the callback check, so without
                                            // a callback the scan simply runs to the end.
                                            break;
                                        }
                                    }
                                }
                            }
                            stop = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logging.i(TAG, "auth check failed, reason network error.");
            } finally {
                try {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The wait follows every attempt, including one that succeeded.
                    Thread.sleep(TIME_OUT);
                    // a retry only counts when cleanup and the wait completed
                    retryNum--;
                } catch (Exception exception) {

                }
            }
        }


    }


    /**
     * Clearing instance lets getInstance create a new checker, while this thread stops only at its
     * next loop check.
     */
    public void release() {
        stop = true;
        instance = null;
        callback = null;
    }
}
