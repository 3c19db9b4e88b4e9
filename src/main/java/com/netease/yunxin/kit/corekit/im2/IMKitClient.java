package com.netease.yunxin.kit.corekit.im2;

import android.content.Context;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.common.utils.XKitUtils;

/**
 * The kits' client of the IM SDK: the Application's init starts the SDK with its options and
 * keeps the application context for the kits; login signs an account in through the SDK's login
 * service.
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

  /**
   * The callback hears onSuccess(null) once logged in, or the SDK's error code and description.
   * The option is handed over for the SDK, whose login reads none yet.
   */
  public static void login(
      String account, String token, V2NIMLoginOption option, FetchCallback<Void> callback) {
    NIMClient.getService(V2NIMLoginService.class).login(account, token,
        result -> {
          if (callback != null) {
            callback.onSuccess(null);
          }
        },
        error -> {
          if (callback != null) {
            callback.onError(error.getCode(), error.getDesc());
          }
        });
  }

  public static Context getApplicationContext() {
    return applicationContext;
  }

  /** The app key given to init, or null. */
  public static String getAppKey() {
    return sdkOptions == null ? null : sdkOptions.appKey;
  }

  /** Whether the options given to init turn the cloud conversations on. */
  public static boolean enableV2CloudConversation() {
    return sdkOptions != null && sdkOptions.enableV2CloudConversation;
  }
}
