/*
 * Receives Huawei push callbacks as the HMS message service and forwards each to an app-supplied
 * HWPushMessageService. The delegate is found by scanning the app's own services for two intent
 * actions, created by reflection and kept in static fields shared by all instances. New tokens
 * also go to the channel registered under type 6.
 */
package com.netease.nimlib.mixpush.hw;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.mixpush.MixPushContext;
import com.netease.nimlib.mixpush.core.PushChannel;
import com.netease.nimlib.mixpush.core.PushDispatcher;
import com.netease.nimlib.sdk.mixpush.HWPushMessageService;

import java.util.List;

public class HWPushService extends HmsMessageService {

    private static final String TAG = "HWPushService";

    /**
     * Cached delegate; once set, searchService returns it without scanning.
     */
    public static HWPushMessageService delegate;

    /**
     * Set before the first scan, so a scan that finds nothing is not repeated and later callbacks
     * go without a delegate.
     */
    public static boolean alreadySearch;

    private static HWPushMessageService queryIntentService(String action,Context context) {
        HWPushMessageService delegate = null;
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        final PackageManager pm = context.getPackageManager();

        try {
            List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER);
            if (resolveInfos != null) {
                for (ResolveInfo rInfo : resolveInfos) {
                    ServiceInfo serviceInfo = rInfo.serviceInfo;
                    // A candidate must belong to this app's package and its class must extend
                    // HWPushMessageService; the first match wins. A class that cannot be loaded
                    // throws and ends the whole scan.
                    if (serviceInfo != null && serviceInfo.packageName.equals(context.getPackageName())
                            && HWPushMessageService.class.isAssignableFrom(Class.forName(rInfo.serviceInfo.name))) {
                        // Creation needs a public no-argument constructor, and onCreate runs once
                        // here before the delegate is returned and cached.
                        delegate = (HWPushMessageService) Class.forName(rInfo.serviceInfo.name).newInstance();
                        delegate.onCreate(context);
                        return delegate;
                    }
                }
            }
        } catch (Exception e) {
            // The local delegate is returned, which stays null unless the failure came from
            // onCreate.
            e.printStackTrace();
        }
        return delegate;
    }

    /**
     * 根据intentFilter查找文件配置的实现类
     *
     * @return HWPushMessageService子类
     */
    public static HWPushMessageService searchService(Context context) {
        if (delegate != null) {
            return delegate;
        }

        // A null context returns before the flag is set, so a later call with a context can still
        // search.
        if (context == null) {
            return null;
        }

        if (alreadySearch) {
            return null;
        }

        alreadySearch = true;
        // The nimlib action is tried before the Huawei messaging action.
        delegate = queryIntentService("com.netease.nimlib.mixpush.hw.action.MESSAGING_EVENT", context);
        if (delegate == null) {
            delegate = queryIntentService("com.huawei.push.action.MESSAGING_EVENT", context);
        }
        return delegate;
    }


    @Override
    public void onDeletedMessages() {
        NimLogger.log(TAG + " onDeletedMessages");
        HWPushMessageService service = searchService(MixPushContext.getContext());
        if (service != null) {
            service.onDeletedMessages();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NimLogger.log(TAG + " onMessageReceived");
        HWPushMessageService service = searchService(MixPushContext.getContext());
        if (service != null) {
            service.onMessageReceived(remoteMessage);
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        NimLogger.log(TAG + " onMessageSent");
        HWPushMessageService service = searchService(MixPushContext.getContext());
        if (service != null) {
            service.onMessageSent(msgId);
        }
    }

    @Override
    public void onNewToken(String token) {
        NimLogger.log(TAG + " onNewToken:" + token);
        // The token goes to the type-6 channel first, so reporting does not depend on an app
        // delegate.
        PushChannel hw = PushDispatcher.getPushChannel(6);
        hw.onToken(token);
        HWPushMessageService service = searchService(MixPushContext.getContext());
        if (service != null) {
            service.onNewToken(token);
        }
    }

    @Override
    public void onSendError(String s, Exception e) {
        NimLogger.log(TAG + " onSendError");
        HWPushMessageService service = searchService(MixPushContext.getContext());
        if (service != null) {
            service.onSendError(s, e);
        }
    }

}
