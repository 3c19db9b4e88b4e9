package com.netease.yunxin.kit.common.ui.viewmodel;

/** The state of a load. */
public enum LoadStatus {
  Loading,
  Success,
  Error,
  Finish
}
