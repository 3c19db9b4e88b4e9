package com.netease.nimlib.mixpush;

import android.content.Context;

import com.netease.nimlib.NimContext;

/** The application context for the vendor push services, which the system starts on their own. */
public class MixPushContext {
    public static Context getContext() {
        return NimContext.getContext();
    }
}
