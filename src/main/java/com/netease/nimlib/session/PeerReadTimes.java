package com.netease.nimlib.session;

/** The peers' read times of the V2 layer; kept in {@link ReceiptTimeCache}. */
public class PeerReadTimes {
    private static final PeerReadTimes INSTANCE = new PeerReadTimes();

    public static PeerReadTimes getInstance() {
        return INSTANCE;
    }

    public long getPeerReadTime(String sessionId) {
        return ReceiptTimeCache.getInstance().getReceivedReceiptTime(sessionId);
    }
}
