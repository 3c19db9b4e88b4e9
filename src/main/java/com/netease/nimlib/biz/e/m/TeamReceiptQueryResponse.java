package com.netease.nimlib.biz.e.m;

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.List;

/** Answer to a team read count query: one ack info per message. */
public class TeamReceiptQueryResponse extends com.netease.nimlib.biz.e.BizResponse {
    private final List<TeamMsgAckInfo> infos;

    public TeamReceiptQueryResponse(int code, List<TeamMsgAckInfo> infos) {
        super(code);
        this.infos = infos;
    }

    public List<TeamMsgAckInfo> getAckInfos() {
        return infos;
    }
}
