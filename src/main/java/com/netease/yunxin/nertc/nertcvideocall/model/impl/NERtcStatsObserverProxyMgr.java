/*
 * Fans the RTC engine's stats reports out to any number of listeners. The engine is given the
 * single dynamic proxy from getMainInnerCallback, and each interface call on it is replayed, with
 * the same arguments, on every observer registered at that moment.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one stats observer handed to the RTC engine; each report it gets goes to every observer
 * added here.
 */
public final class NERtcStatsObserverProxyMgr {
    private static final NERtcStatsObserverProxyMgr INSTANCE = new NERtcStatsObserverProxyMgr();

    private final List<NERtcStatsObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * The lambda's this is the manager, not the proxy, so the proxy's identity methods are
     * answered by the manager.
     */
    private final NERtcStatsObserver mainInnerCallback = (NERtcStatsObserver) Proxy.newProxyInstance(
            NERtcStatsObserver.class.getClassLoader(), new Class<?>[] {NERtcStatsObserver.class},
            (proxy, method, args) -> {
                // equals, hashCode and toString are not forwarded; they run on the manager, so
                // they never reach an observer.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Iterates a snapshot of the copy-on-write list, so an observer may add or remove
                // observers from inside a callback. An observer added twice gets each report
                // twice, and remove drops only one entry.
                for (NERtcStatsObserver observer : observers) {
                    method.invoke(observer, args);
                }
                return null;
            });

    private NERtcStatsObserverProxyMgr() {
    }

    public static NERtcStatsObserverProxyMgr getInstance() {
        return INSTANCE;
    }

    public NERtcStatsObserver getMainInnerCallback() {
        return mainInnerCallback;
    }

    public void addObserver(NERtcStatsObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(NERtcStatsObserver observer) {
        observers.remove(observer);
    }
}
