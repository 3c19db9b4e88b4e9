package com.netease.nimlib.push;

import com.netease.nimlib.biz.BizPrefs;
import com.netease.nimlib.push.net.LinkSecurityConfig;

/**
 * State of the push process's link: the link security config as read from BizPrefs when the link
 * starts, and the heartbeat check interval.
 */
public class PushSession {
    private static final PushSession INSTANCE = new PushSession();

    private LinkSecurityConfig linkSecurityConfig;
    private long checkInterval;

    public static PushSession getInstance() {
        return INSTANCE;
    }

    public synchronized LinkSecurityConfig getLinkSecurityConfig() {
        if (linkSecurityConfig == null) {
            linkSecurityConfig = LinkSecurityConfig.fromJson(BizPrefs.getString("LINK_SECURITY_CONFIG", ""));
        }
        return linkSecurityConfig;
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public void setCheckInterval(long interval) {
        checkInterval = interval;
    }
}
