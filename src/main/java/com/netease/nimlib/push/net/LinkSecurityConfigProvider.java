/*
 * Chooses where the link security settings and the check interval live, based on the process. In
 * the biz process everything goes through BizSession. In other processes, loadSecurityConfig
 * parses the JSON stored under LINK_SECURITY_CONFIG, while getSecurityConfig and setCheckInterval
 * go through PushSession.
 */
package com.netease.nimlib.push.net;

import com.netease.nimlib.SdkMode;
import com.netease.nimlib.biz.BizPrefs;
import com.netease.nimlib.biz.BizSession;
import com.netease.nimlib.push.PushSession;

public class LinkSecurityConfigProvider {
    public static LinkSecurityConfig loadSecurityConfig() {
        if (SdkMode.isBizProcess()) {
            return BizSession.getInstance().getLinkSecurityConfig();
        } else {
            // With the empty default, fromJson returns a config holding the constructor's
            // defaults.
            String json = BizPrefs.getString("LINK_SECURITY_CONFIG", "");
            return LinkSecurityConfig.fromJson(json);
        }
    }

    public static LinkSecurityConfig getSecurityConfig() {
        if (SdkMode.isBizProcess()) {
            return BizSession.getInstance().getLinkSecurityConfig();
        } else {
            return PushSession.getInstance().getLinkSecurityConfig();
        }
    }

    public static void setCheckInterval(long interval) {
        if (SdkMode.isBizProcess()) {
            BizSession.getInstance().setCheckInterval(interval);
        } else {
            PushSession.getInstance().setCheckInterval(interval);
        }
    }
}
