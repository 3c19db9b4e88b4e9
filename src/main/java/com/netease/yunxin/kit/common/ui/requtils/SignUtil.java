package com.netease.yunxin.kit.common.ui.requtils;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request to the app's back end: adds the time, the token saved at login (if any) and a
 * sign, the MD5 of every other field as "key=value" pairs sorted by key and joined by "&".
 */
public class SignUtil {

  public static final String KEY_SIGN = "sign";
  public static final String KEY_TIMESTAMP = "timestamp";
  public static final String KEY_TOKEN = "token";

  public static void genParams(Context context, Map<String, String> params) {
    params.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
    String token = DataUtils.getConfigShared(context).getString("rest_token", null);
    if (!TextUtils.isEmpty(token)) {
      params.put(KEY_TOKEN, token);
    }
    params.remove(KEY_SIGN);
    params.put(KEY_SIGN, sign(params));
  }

  /** The sign of these fields, leaving out a "sign" field among them. */
  public static String sign(Map<String, String> params) {
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
      if (KEY_SIGN.equals(entry.getKey())) {
        continue;
      }
      if (text.length() > 0) {
        text.append('&');
      }
      text.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return md5(text.toString());
  }

  private static String md5(String text) {
    try {
      byte[] digest =
          MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b & 0xff));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
