package com.netease.nimlib.biz.e.m;

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.List;

/** Answer to a team read count query: one ack info per message. */
public class x_2 extends com.netease.nimlib.biz.e.a_2 {
    private final List<TeamMsgAckInfo> infos;

    public x_2(int code, List<TeamMsgAckInfo> infos) {
        super(code);
        this.infos = infos;
    }

    public List<TeamMsgAckInfo> a() {
        return infos;
    }
}
