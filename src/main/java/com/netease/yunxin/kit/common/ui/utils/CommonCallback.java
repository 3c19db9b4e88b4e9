package com.netease.yunxin.kit.common.ui.utils;

/** The outcome of an operation: a value, a failure code or an exception. */
public interface CommonCallback<T> {
  void onSuccess(T param);

  void onFailed(int code);

  void onException(Throwable exception);
}
