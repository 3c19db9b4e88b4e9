package com.netease.nimlib.session;

import com.netease.nimlib.v2.egl.task.ExternalEglTask;

/** Query text of a sync step's session: its id. */
public class MsgDBHelperA {
    public static String taskToString(ExternalEglTask task) {
        return task.sessionId;
    }
}
