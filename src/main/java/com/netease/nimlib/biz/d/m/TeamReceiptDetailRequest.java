package com.netease.nimlib.biz.d.m;

import java.util.List;

/** Which of these team members have read an own team message. */
public class TeamReceiptDetailRequest extends com.netease.nimlib.biz.d.BizRequest {
    public final String teamId;
    public final long messageServerId;
    public final List<String> accountIds;

    public TeamReceiptDetailRequest(String teamId, long messageServerId, List<String> accountIds) {
        this.teamId = teamId;
        this.messageServerId = messageServerId;
        this.accountIds = accountIds;
    }
}
