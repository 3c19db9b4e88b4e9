package com.netease.yunxin.kit.common.ui.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.netease.yunxin.kit.common.ui.Host;

import java.io.IOException;

import json.JsonField;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the app server for the latest version ({"code":0,"data":{...}}) and tells the callback,
 * on the main thread, when it is newer than the installed one.
 */
public class UpdateChecker {
  private static final Gson GSON =
      new GsonBuilder()
          .setFieldNamingStrategy(
              field -> {
                JsonField name = field.getAnnotation(JsonField.class);
                return name != null ? name.value() : field.getName();
              })
          .create();

  /** Told of a newer version. */
  public interface UpdateCallback {
    void onUpdate(UpdateInfo info);
  }

  public static void check(Context context, UpdateCallback callback) {
    String installed;
    try {
      installed =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      installed = "0";
    }
    String current = installed;
    new Thread(
            () -> {
              UpdateInfo info = fetch();
              if (info != null && isNewer(info.getCurrVersion(), current)) {
                new Handler(Looper.getMainLooper()).post(() -> a(callback, info));
              }
            },
            "UpdateChecker")
        .start();
  }

  private static UpdateInfo fetch() {
    Request request = new Request.Builder().url(Host.getApi_OtherCheckupdate()).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      if (!response.isSuccessful() || response.body() == null) {
        return null;
      }
      JsonObject body = GSON.fromJson(response.body().string(), JsonObject.class);
      if (body == null || !body.has("data") || body.get("code").getAsInt() != 0) {
        return null;
      }
      return GSON.fromJson(body.get("data"), UpdateInfo.class);
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }

  /** Compares dotted versions number by number: "1.10" is newer than "1.9". */
  static boolean isNewer(String latest, String installed) {
    if (latest == null) {
      return false;
    }
    String[] a = latest.split("\\.");
    String[] b = installed == null ? new String[0] : installed.split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      int x = i < a.length ? parse(a[i]) : 0;
      int y = i < b.length ? parse(b[i]) : 0;
      if (x != y) {
        return x > y;
      }
    }
    return false;
  }

  private static int parse(String part) {
    try {
      return Integer.parseInt(part.replaceAll("\\D", ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public static void a(UpdateCallback callback, UpdateInfo info) {
    callback.onUpdate(info);
  }
}
