package com.netease.nimlib.mixpush.core;

import android.content.Context;

/** Whether a vendor's push can work here: its SDK is present, the device supports it, the manifest declares it. */
public abstract class PushChecker {
    protected final int pushType;

    public PushChecker(int pushType) {
        this.pushType = pushType;
    }

    public abstract boolean isFrameWorkSupport(Context context);

    public abstract boolean isManifestConfig(Context context);

    public abstract boolean isPushSDKFinder();

    public boolean check(Context context) {
        return isPushSDKFinder() && isFrameWorkSupport(context) && isManifestConfig(context);
    }
}
