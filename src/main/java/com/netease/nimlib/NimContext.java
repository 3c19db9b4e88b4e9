package com.netease.nimlib;

import android.content.Context;

/**
 * Read access to the SDK state for the SDK's parts: context, account, app key, link settings.
 */
public final class NimContext {
    private NimContext() {
    }

    public static Context getContext() {
        return SdkState.getContext();
    }

    public static String getAccount() {
        return CurrentAccount.getAccount();
    }

    public static String getKey() {
        return SdkState.getAppKey();
    }

    public static boolean isLinkSecurityEnabled() {
        return SdkState.getOptions().enableEnhancedLinkSecurity;
    }
}
