package com.netease.nimlib.push;

/** The cookie that ties cached upload state to this device: the push side's device id. */
public class CookieSyncHolder {
    public static String getCookie() {
        return PushManager.getDeviceId();
    }
}
