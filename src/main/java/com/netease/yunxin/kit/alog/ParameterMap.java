package com.netease.yunxin.kit.alog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An API call's name and its parameters in the order they were appended, for one log line.
 */
public final class ParameterMap {

  private final String name;
  private final Map<String, Object> params = new LinkedHashMap<>();

  public ParameterMap(String name) {
    this.name = name;
  }

  public ParameterMap append(String key, Object value) {
    params.put(key, value);
    return this;
  }

  /** The line logged, e.g. "onBusy{userId=a, time=3}". */
  public String toValue() {
    return name + params;
  }

  @Override
  public String toString() {
    return toValue();
  }
}
