/*
 * Sends one POST with the given fields, serialized by Gson as a JSON object, to the url given at
 * construction, on a client shared by all instances. Exactly one of onSuccess or onError reaches
 * the listener, always posted to the main thread: onSuccess gets the body of a 2xx answer, and
 * onError gets a failure message or the status and body of any other answer. Each execute call is
 * an independent request.
 */
package com.netease.yunxin.kit.common.ui.requtils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the app's back end: the (signed) fields go as a JSON object in a POST body; the
 * answer's body, or the failure, comes back on the main thread.
 */
public class HttpUtils {

  public interface OnTaskCompleted {
    void onSuccess(String data);

    void onError(String error);
  }

  private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
  /**
   * One client for every instance, so all requests share its connection pool and threads.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient();

  private final String url;
  private final OnTaskCompleted listener;
  /**
   * OkHttp calls back on its own threads, so every listener call is posted through this handler to
   * reach the main thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public HttpUtils(String url, OnTaskCompleted listener) {
    this.url = url;
    this.listener = listener;
  }

  public void execute(Map<String, String> params) {
    Request request;
    try {
      request =
          new Request.Builder()
              .url(url)
              .post(RequestBody.create(new Gson().toJson(params), JSON))
              .build();
    } catch (IllegalArgumentException e) {
      // A server address that is no URL fails like an unreachable one.
      mainHandler.post(() -> listener.onError(e.getMessage()));
      return;
    }
    CLIENT
        .newCall(request)
        .enqueue(
            new Callback() {
              @Override
              public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> listener.onError(e.getMessage()));
              }

              @Override
              public void onResponse(@NonNull Call call, @NonNull Response response) {
                String body;
                int code = response.code();
                try {
                  // A missing body is treated as an empty string.
                  body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                  mainHandler.post(() -> listener.onError(e.getMessage()));
                  return;
                } finally {
                  // Closing in finally releases the connection in every case; the status code was
                  // read beforehand and the body is already held as a string.
                  response.close();
                }
                if (response.isSuccessful()) {
                  mainHandler.post(() -> listener.onSuccess(body));
                } else {
                  // Example: a 404 answer with body "not found" gives onError("HTTP 404 not
                  // found").
                  mainHandler.post(() -> listener.onError("HTTP " + code + " " + body));
                }
              }
            });
  }
}
