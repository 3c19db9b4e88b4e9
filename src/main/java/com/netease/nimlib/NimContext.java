package com.netease.nimlib;

import android.content.Context;

/**
 * Read access to the SDK state for the SDK's parts: context, account, app key, link settings.
 */
public final class NimContext {
    private NimContext() {
    }

    public static Context getContext() {
        return c_2.d();
    }

    public static String getAccount() {
        return e_2.b();
    }

    public static String getKey() {
        return c_2.g();
    }

    public static boolean isLinkSecurityEnabled() {
        return c_2.f().enableEnhancedLinkSecurity;
    }
}
