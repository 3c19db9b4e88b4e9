/*
 * Reads the installed version name, sends a signed request with no other fields to the update
 * endpoint, and parses the reply. read accepts the reply only when it has a data object and code
 * 0, and maps data onto UpdateInfo with JSON keys taken from JsonField where present. isNewer then
 * compares the server's version with the installed one, and only a strictly newer version reaches
 * the callback; an equal, older or unparsable version and a failed request produce no call.
 */
package com.netease.yunxin.kit.common.ui.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.requtils.HttpUtils;
import com.netease.yunxin.kit.common.ui.requtils.SignUtil;

import java.util.HashMap;

import json.JsonField;

/**
 * Asks the app server for the latest version ({"code":0,"data":{...}}), signed as every request
 * to it, and tells the callback, on the main thread, when it is newer than the installed one.
 */
public class UpdateChecker {
  /**
   * Fields annotated with JsonField use the annotation's value as their JSON key; other fields
   * keep their Java name.
   */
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
      // An unknown package gives "0", so any positive server version counts as newer.
      installed = "0";
    }
    // Copied into an effectively final local because the anonymous listener captures it and
    // installed is assigned in two places.
    String current = installed;
    HashMap<String, String> params = new HashMap<>();
    // The map carries only the fields genParams adds: timestamp, the saved token if any, and sign.
    SignUtil.genParams(context, params);
    new HttpUtils(
            Host.getApi_OtherCheckupdate(),
            new HttpUtils.OnTaskCompleted() {
              @Override
              public void onSuccess(String data) {
                UpdateInfo info = read(data);
                if (info != null && isNewer(info.getCurrVersion(), current)) {
                  a(callback, info);
                }
              }

              @Override
              public void onError(String error) {}
            })
        .execute(params);
  }

  private static UpdateInfo read(String data) {
    try {
      JsonObject body = GSON.fromJson(data, JsonObject.class);
      // A reply without code makes get return null and getAsInt throw, and malformed JSON throws
      // in fromJson; the catch turns both into null.
      if (body == null || !body.has("data") || body.get("code").getAsInt() != 0) {
        return null;
      }
      return GSON.fromJson(body.get("data"), UpdateInfo.class);
    } catch (RuntimeException e) {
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
    // Missing parts count as 0, so "2" and "2.0" are equal and not newer; for "1.10" against "1.9"
    // the first parts tie and the second give 10 > 9, so newer.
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
      // Non-digits are stripped first, so "3-beta" reads as 3; a part with no digits, or too many
      // for an int, becomes 0.
      return Integer.parseInt(part.replaceAll("\\D", ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Runs the callback on the calling thread; from check that is the main thread, through
   * HttpUtils.
   */
  public static void a(UpdateCallback callback, UpdateInfo info) {
    callback.onUpdate(info);
  }
}
