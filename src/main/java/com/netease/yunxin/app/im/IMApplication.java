package com.netease.yunxin.app.im;

import android.app.Application;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;

/**
 * The app's Application, named in the manifest: starts the IM kit client (and with it the IM SDK)
 * and sets up the chat kit.
 */
public class IMApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    SDKOptions options = new SDKOptions();
    // The IM server: the in-process one (see README, "Stand-ins").
    options.serverConfig = new ServerAddresses();
    options.serverConfig.defaultLink = ServerAddresses.LOOPBACK;
    IMKitClient.init(this, options);
    CustomConfig.configChatKit(this);
  }
}
