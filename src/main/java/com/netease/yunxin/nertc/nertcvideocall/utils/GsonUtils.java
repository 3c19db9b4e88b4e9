/*
 * JSON helpers over one shared Gson instance that log failures instead of throwing.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import com.google.gson.Gson;

public final class GsonUtils {

  private static final String TAG = "GsonUtils";
  private static final Gson gson = new Gson();

  /**
   * Any parse exception is logged and turned into a null result.
   */
  public static <T> T fromJson(String jsonStr, Class<T> clazz) {
    try {
      return gson.fromJson(jsonStr, clazz);
    } catch (Exception e) {
      CallLog.e(TAG, "fromJson exception " + e);
      return null;
    }
  }

  /**
   * Null input gives null, but a serialization failure gives an empty string, so callers can see
   * two different empty results.
   */
  public static String toJson(Object entity) {
    if (entity == null) {
      return null;
    }
    try {
      return gson.toJson(entity);
    } catch (Exception e) {
      CallLog.e(TAG, "toJson exception " + e);
      return "";
    }
  }
}
