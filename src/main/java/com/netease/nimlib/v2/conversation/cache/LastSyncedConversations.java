package com.netease.nimlib.v2.conversation.cache;

import java.util.ArrayList;

/**
 * The V2 conversation cache's last synced list with the time it was synced; a posted list replaces
 * the one kept unless it is older.
 */
public class LastSyncedConversations {
    private static ArrayList<?> conversations = new ArrayList<>();
    private static long syncTime = Long.MIN_VALUE;

    public static synchronized void update(ArrayList<?> list, long timestamp) {
        if (timestamp >= syncTime) {
            conversations = list;
            syncTime = timestamp;
        }
    }
}
