package com.netease.yunxin.kit.common.ui.viewholder;

import java.io.Serializable;

/** A row of a kit list; viewType picks its view holder. */
public class BaseBean implements Serializable {
  public int viewType;
}
