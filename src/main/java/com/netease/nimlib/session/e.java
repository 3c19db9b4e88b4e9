package com.netease.nimlib.session;

/** The peers' read times of the V2 layer; kept in {@link ReceiptTimeCache}. */
public class e {
    private static final e INSTANCE = new e();

    public static e b() {
        return INSTANCE;
    }

    public long a(String sessionId) {
        return ReceiptTimeCache.getInstance().getReceivedReceiptTime(sessionId);
    }
}
