package com.netease.nimlib.mixpush.honor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.hihonor.push.sdk.HonorMessageService;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.MixPushContext;
import com.netease.nimlib.mixpush.core.PushDispatcher;
import com.netease.nimlib.sdk.mixpush.HonorPushMessageService;

import java.util.List;

/**
 * Honor push entry point declared in the manifest: hands a new token to the Honor channel, then to
 * the app's own HonorPushMessageService, when one is declared.
 */
public class HonorPushService extends HonorMessageService {
    private static HonorPushMessageService delegate;
    private static boolean alreadySearch;

    /**
     * The first service in the app's package, for the SDK's action and then Honor's, whose class
     * extends HonorPushMessageService; searched once.
     */
    public static synchronized HonorPushMessageService searchService(Context context) {
        if (delegate != null || context == null || alreadySearch) {
            return delegate;
        }
        alreadySearch = true;
        for (String action : new String[]{"com.netease.nimlib.mixpush.honor.action.MESSAGING_EVENT", "com.hihonor.push.action.MESSAGING_EVENT"}) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            try {
                List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER);
                for (ResolveInfo info : infos) {
                    Class<?> clazz = Class.forName(info.serviceInfo.name);
                    if (HonorPushMessageService.class.isAssignableFrom(clazz)) {
                        delegate = (HonorPushMessageService) clazz.newInstance();
                        return delegate;
                    }
                }
            } catch (Exception e) {
                NimLogger.log("honor push search service error " + e);
            }
        }
        return null;
    }

    @Override
    public void onNewToken(String token) {
        NimLogger.log("honor push service onNewToken:" + token);
        PushDispatcher.getPushChannel(11).onToken(token);
        HonorPushMessageService service = searchService(MixPushContext.getContext());
        if (service != null) {
            service.onNewToken(token);
        }
    }
}
