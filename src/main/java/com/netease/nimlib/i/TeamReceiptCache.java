package com.netease.nimlib.i;

import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The latest team read counts per message server id, from queries and from server notifications. */
public class TeamReceiptCache {
    private static final Map<String, TeamMessageReceipt> receipts = new HashMap<>();

    public static synchronized void putAll(List<TeamMessageReceipt> list, boolean fromNotification) {
        for (TeamMessageReceipt receipt : list) {
            receipts.put(receipt.getMsgId(), receipt);
        }
    }

    public static synchronized TeamMessageReceipt get(String msgId) {
        return receipts.get(msgId);
    }
}
