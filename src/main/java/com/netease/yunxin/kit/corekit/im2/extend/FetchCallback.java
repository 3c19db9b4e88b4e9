package com.netease.yunxin.kit.corekit.im2.extend;

import androidx.annotation.Nullable;

/** The outcome of a kit call: its value, or the error code and message. */
public interface FetchCallback<T> {

  void onSuccess(@Nullable T data);

  void onError(int errorCode, @Nullable String errorMsg);
}
