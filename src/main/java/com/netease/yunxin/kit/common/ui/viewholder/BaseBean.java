package com.netease.yunxin.kit.common.ui.viewholder;

import java.io.Serializable;

/** A row of a kit list; viewType picks its view holder. */
public class BaseBean implements Serializable {
  public int viewType;

  /** The route a tap on this row opens, with one parameter under paramKey. */
  public String router;

  public String paramKey;

  public Object param;
}
