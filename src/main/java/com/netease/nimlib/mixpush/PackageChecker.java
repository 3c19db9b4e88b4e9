package com.netease.nimlib.mixpush;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Checks the app's manifest for the components a push channel needs. */
public class PackageChecker {
    /** Throws unless a service of this class name answers the intent. */
    public static void checkService(PackageManager pm, Intent intent, String className) throws ManifestConfigException {
        List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
        if (services != null) {
            for (ResolveInfo info : services) {
                if (info.serviceInfo != null && className.equals(info.serviceInfo.name)) {
                    return;
                }
            }
        }
        throw new ManifestConfigException(className + " for " + intent.getAction() + " is not declared");
    }
}
