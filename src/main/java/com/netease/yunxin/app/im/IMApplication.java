package com.netease.yunxin.app.im;

import android.app.Application;

/**
 * The app's Application, named in the manifest. The IM kit client's init and
 * CustomConfig.configChatKit join onCreate as their classes come into the build (see README).
 */
public class IMApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
  }
}
