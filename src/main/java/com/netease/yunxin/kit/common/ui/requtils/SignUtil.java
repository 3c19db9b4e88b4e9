package com.netease.yunxin.kit.common.ui.requtils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adds the request signature: a timestamp, then "sign", the MD5 hex of the parameters sorted by
 * key and joined as k=v&k=v.
 */
public class SignUtil {

  public static void genParams(Context context, Map<String, String> params) {
    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    params.remove("sign");
    StringBuilder joined = new StringBuilder();
    for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
      if (joined.length() > 0) {
        joined.append('&');
      }
      joined.append(entry.getKey()).append('=').append(entry.getValue());
    }
    params.put("sign", md5(joined.toString()));
  }

  static String md5(String text) {
    try {
      byte[] digest =
          MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
