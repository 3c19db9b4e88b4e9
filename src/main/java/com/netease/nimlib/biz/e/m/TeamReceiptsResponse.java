package com.netease.nimlib.biz.e.m;

import java.util.Set;

/** Answer to sent team read receipts: the client ids of the messages the server took. */
public class TeamReceiptsResponse extends com.netease.nimlib.biz.e.BizResponse {
    private final Set<String> acked;

    public TeamReceiptsResponse(int code, Set<String> acked) {
        super(code);
        this.acked = acked;
    }

    public Set<String> getAckedClientIds() {
        return acked;
    }
}
