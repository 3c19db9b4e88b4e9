/*
 * Returns the time of the last received read receipt for a session by delegating to the
 * ReceiptTimeCache singleton.
 */
package com.netease.nimlib.session;

@com.netease.nimlib.annotation.PublicApi
public class MessageReceiptHelper {
    @com.netease.nimlib.annotation.PublicApi
    public static long getReceivedReceiptTime(String sessionId) {
        return ReceiptTimeCache.getInstance().getReceivedReceiptTime(sessionId);
    }
}
