package com.netease.yunxin.artemis.util;

/** Result codes of the diagnostic tasks, and the mark that starts an error text. */
public final class ResultConstants {

  public static final int SUCCESS = 0;
  public static final int FAILED = -1;
  public static final String ERROR_PREFIX = "error:";

  private ResultConstants() {}
}
