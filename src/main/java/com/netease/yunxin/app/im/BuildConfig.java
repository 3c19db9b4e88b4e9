package com.netease.yunxin.app.im;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.netease.yunxin.app.im";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.0.9";
  public static final int VERSION_CODE = 2;
  public static final boolean DEBUG = false;
}
