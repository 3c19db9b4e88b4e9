package com.netease.nimlib.push.task;

import com.netease.nimlib.SdkMode;
import com.netease.nimlib.biz.BizSession;
import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.push.PushSession;
import com.netease.nimlib.push.net.AlarmManagerKeepAlive;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.model.LoginEventModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The push process's link: the address it is logged in on, its heartbeat keep-alive, and the
 * WebSocket probe scheduled after each TCP login with the probe results per address.
 */
public class LinkManager {
    /** Heartbeat interval while the session has none (LinkSecurityConfigProvider.setCheckInterval): four minutes. */
    private static final long HEARTBEAT_INTERVAL = 240000;

    private static final LinkManager INSTANCE = new LinkManager();

    private final WebSocketTaskController probeController = new WebSocketTaskController();
    private final Map<String, Boolean> probeResults = new HashMap<>();
    private LinkAddress linkAddress;
    private AlarmManagerKeepAlive keepAlive;
    private int heartbeats;

    public static LinkManager getInstance() {
        return INSTANCE;
    }

    public synchronized LinkAddress getLinkAddress() {
        return linkAddress;
    }

    /** The link logged in on this address: start the keep-alive and probe the address by WebSocket. */
    public void onLinkLogin(LinkAddress address, LoginEventModel loginEvent) {
        synchronized (this) {
            linkAddress = address;
            if (keepAlive == null) {
                keepAlive = new AlarmManagerKeepAlive() {
                    @Override
                    protected void onCheckPoint() {
                        heartbeat();
                    }
                };
            }
        }
        keepAlive.setCheckPoint(heartbeatInterval());
        probeController.schedule(new ScheduledTask(loginEvent));
    }

    public void onLinkLogout() {
        synchronized (this) {
            linkAddress = null;
        }
        if (keepAlive != null) {
            keepAlive.removeCheckPoint();
        }
    }

    private void heartbeat() {
        synchronized (this) {
            if (linkAddress == null) {
                return;
            }
            heartbeats++;
        }
        Logger.d("LinkManager", "heartbeat " + heartbeats);
        keepAlive.setCheckPoint(heartbeatInterval());
    }

    private static long heartbeatInterval() {
        long interval = SdkMode.isBizProcess() ? BizSession.getInstance().getCheckInterval()
                : PushSession.getInstance().getCheckInterval();
        return interval > 0 ? interval : HEARTBEAT_INTERVAL;
    }

    public synchronized int getHeartbeatCount() {
        return heartbeats;
    }

    public synchronized void onProbeSuccess(String host, int port) {
        probeResults.put(host + ":" + port, true);
    }

    public synchronized void onProbeFailure(LinkAddress address) {
        probeResults.put(address.describe(), false);
    }

    /** True or false once a probe of this address finished, null before. */
    public synchronized Boolean getProbeResult(LinkAddress address) {
        return probeResults.get(address.describe());
    }
}
