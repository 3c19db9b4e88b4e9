package com.netease.yunxin.kit.common.ui.requtils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts the parameters as a JSON object to the app server's url off the main thread; the response
 * body, or the failure, reaches the listener on the main thread.
 */
public class HttpUtils {
  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  /** The outcome of one request. */
  public interface OnTaskCompleted {
    void onSuccess(String response);

    void onError(String error);
  }

  private final String url;
  private final OnTaskCompleted listener;

  public HttpUtils(String url, OnTaskCompleted listener) {
    this.url = url;
    this.listener = listener;
  }

  public void execute(Map<String, String> params) {
    String body = new Gson().toJson(params);
    new Thread(() -> post(body), "HttpUtils").start();
  }

  private void post(String body) {
    Request request =
        new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
    try (Response response = CLIENT.newCall(request).execute()) {
      ResponseBody responseBody = response.body();
      String text = responseBody == null ? "" : responseBody.string();
      if (response.isSuccessful()) {
        MAIN.post(() -> listener.onSuccess(text));
      } else {
        MAIN.post(() -> listener.onError("HTTP " + response.code()));
      }
    } catch (IOException | IllegalArgumentException e) {
      MAIN.post(() -> listener.onError(e.getMessage()));
    }
  }
}
