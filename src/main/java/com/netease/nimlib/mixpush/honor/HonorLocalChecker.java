/*
 * Decides whether the Honor push channel can be used: the device must report Honor push support,
 * the manifest must declare the expected service for the Honor messaging action, and the Honor SDK
 * class must load. The support check and the SDK lookup turn any Throwable into false, while the
 * manifest check turns only ManifestConfigException into false.
 */
package com.netease.nimlib.mixpush.honor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.hihonor.push.sdk.HonorPushClient;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.PackageChecker;
import com.netease.nimlib.mixpush.ManifestConfigException;
import com.netease.nimlib.mixpush.core.PushChecker;

public class HonorLocalChecker extends PushChecker {

    public HonorLocalChecker(int pushType){
        super(pushType);
    }


    @Override
    public boolean isFrameWorkSupport(Context context) {
        boolean supportHonorPush;
        try {
            // Any Throwable from the SDK call, including a missing SDK class, counts as
            // unsupported.
            supportHonorPush = HonorPushClient.getInstance().checkSupportHonorPush(context);
        }catch (Throwable e) {
            NimLogger.log("Honor isFrameWorkSupport error = " + e.getMessage());
            supportHonorPush = false;
        }
        return supportHonorPush;
    }

    @Override
    public boolean isManifestConfig(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();

            // Setting the package limits intent resolution to this app, so services of other apps
            // take no part in the check.
            Intent intent = new Intent("com.hihonor.push.action.MESSAGING_EVENT");
            intent.setPackage(packageName);
            PackageChecker.checkService(pm, intent, "com.netease.nimlib.mixpush.honor.HonorPushService");

        } catch (ManifestConfigException e) {
            NimLogger.log("HW android manifest miss push config " + e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public boolean isPushSDKFinder() {
        try {
            Class.forName("com.hihonor.push.sdk.HonorMessageService");
            NimLogger.log("Honor push sdk find");
            return true;
        } catch (Throwable t) {
            NimLogger.log("Honor push sdk not find");
            return false;
        }
    }

}
