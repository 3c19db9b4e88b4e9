package com.netease.nimlib.mixpush.fcm;

import android.content.Context;
import android.content.pm.PackageManager;

import com.netease.nimlib.NimContext;

/** State of the Google services that Firebase push runs on. */
public class ExternalEglTask {
    /** 0: no context yet, 1: Google Play services missing, 2: present. */
    public static int getStatus() {
        Context context = NimContext.getContext();
        if (context == null) {
            return 0;
        }
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
