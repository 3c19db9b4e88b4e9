package com.netease.nimlib.v2.egl.task;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One session that a sync step works on: its id and type. */
public class ExternalEglTask {
    public final String sessionId;
    public final SessionTypeEnum sessionType;

    public ExternalEglTask(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }
}
