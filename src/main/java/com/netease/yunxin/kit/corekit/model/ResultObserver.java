package com.netease.yunxin.kit.corekit.model;

/** Hears the result of an operation, such as a routed screen's answer. */
public interface ResultObserver<T> {

  void onResult(ResultInfo<T> result);
}
