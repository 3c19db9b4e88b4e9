/*
 * Turns an ExternalEglTask's session into a V2 conversation id; types other than P2P, team and
 * super team give null.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.egl.task.ExternalEglTask;

/** Sync steps' sessions as V2 conversation ids. */
public class SessionSyncHelper {
    public static String convertTask(ExternalEglTask task) {
        return V2NIMConversationIdUtil.conversationId(task.sessionId, task.sessionType);
    }
}
