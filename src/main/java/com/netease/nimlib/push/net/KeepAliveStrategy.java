package com.netease.nimlib.push.net;

/**
 * Schedules the link's next heartbeat check. The link sets a check point after each heartbeat; when
 * it is reached, onCheckPoint runs.
 */
public abstract class KeepAliveStrategy {
    public abstract void setCheckPoint(long delay);

    public abstract void removeCheckPoint();

    protected abstract void onCheckPoint();
}
