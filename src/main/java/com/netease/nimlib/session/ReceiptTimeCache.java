package com.netease.nimlib.session;

import java.util.HashMap;
import java.util.Map;

/** Per P2P session, the time up to which the peer has read: set from the peer's read receipts. */
public class ReceiptTimeCache {
    private static final ReceiptTimeCache INSTANCE = new ReceiptTimeCache();

    private final Map<String, Long> times = new HashMap<>();

    public static ReceiptTimeCache getInstance() {
        return INSTANCE;
    }

    /** 0 when no receipt came. */
    public synchronized long getReceivedReceiptTime(String sessionId) {
        Long time = times.get(sessionId);
        return time == null ? 0 : time;
    }

    /** Keeps the latest time: an older receipt does not move it back. */
    public synchronized void onReceiptReceived(String sessionId, long time) {
        if (time > getReceivedReceiptTime(sessionId)) {
            times.put(sessionId, time);
        }
    }
}
