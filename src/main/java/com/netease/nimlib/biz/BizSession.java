package com.netease.nimlib.biz;

import com.netease.nimlib.push.net.LinkSecurityConfig;

import java.util.UUID;

/**
 * State of the biz process's login session: its trace id, the link security config (kept in
 * BizPrefs, where the push process reads it) and the heartbeat check interval.
 */
public class BizSession {
    private static final BizSession INSTANCE = new BizSession();

    private final String traceId = UUID.randomUUID().toString();
    private LinkSecurityConfig linkSecurityConfig;
    private long checkInterval;

    public static BizSession getInstance() {
        return INSTANCE;
    }

    public String getTraceId() {
        return traceId;
    }

    public synchronized LinkSecurityConfig getLinkSecurityConfig() {
        if (linkSecurityConfig == null) {
            linkSecurityConfig = LinkSecurityConfig.fromJson(BizPrefs.getString("LINK_SECURITY_CONFIG", ""));
        }
        return linkSecurityConfig;
    }

    public synchronized void setLinkSecurityConfig(LinkSecurityConfig config) {
        linkSecurityConfig = config;
        BizPrefs.putString("LINK_SECURITY_CONFIG", config.toJson().toString());
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public void setCheckInterval(long interval) {
        checkInterval = interval;
    }
}
