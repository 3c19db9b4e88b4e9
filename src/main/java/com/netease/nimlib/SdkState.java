package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * SDK state set by {@code NIMClient.init}: the application context, the app key and the options.
 */
public final class SdkState {
    private static Context context;
    private static SDKOptions options;

    private SdkState() {
    }

    public static void init(Context appContext, SDKOptions sdkOptions) {
        context = appContext == null ? null : appContext.getApplicationContext();
        options = sdkOptions == null ? SDKOptions.DEFAULT : sdkOptions;
    }

    /**
     * The application context, or null before init.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * The options given to init; {@link SDKOptions#DEFAULT} before init.
     */
    public static SDKOptions getOptions() {
        return options == null ? SDKOptions.DEFAULT : options;
    }

    /**
     * The app key of the options, or null.
     */
    public static String getAppKey() {
        return getOptions().appKey;
    }
}
