package com.netease.yunxin.kit.corekit.im2;

import android.content.Context;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.yunxin.kit.common.utils.XKitUtils;

/**
 * The kits' client of the IM SDK: the Application's init starts the SDK with its options and
 * keeps the application context for the kits.
 */
public final class IMKitClient {

  private static Context applicationContext;
  private static SDKOptions sdkOptions;

  private IMKitClient() {}

  public static void init(Context context, SDKOptions options) {
    applicationContext = context.getApplicationContext();
    sdkOptions = options;
    XKitUtils.init(applicationContext);
    NIMClient.init(applicationContext, options);
  }

  public static Context getApplicationContext() {
    return applicationContext;
  }

  /** Whether the options given to init turn the cloud conversations on. */
  public static boolean enableV2CloudConversation() {
    return sdkOptions != null && sdkOptions.enableV2CloudConversation;
  }
}
