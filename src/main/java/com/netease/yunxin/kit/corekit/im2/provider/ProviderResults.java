package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

/** Hands an SDK result or error to a kit callback; a null callback drops it. */
final class ProviderResults {

  private ProviderResults() {}

  @SuppressWarnings("unchecked")
  static void success(FetchCallback callback, Object value) {
    if (callback != null) {
      callback.onSuccess(value);
    }
  }

  static void failure(FetchCallback callback, V2NIMError error) {
    if (callback != null) {
      callback.onError(error.getCode(), error.getDesc());
    }
  }
}
