/*
 * Converts between a v1 session (type and id) and the text prefix|id used on the wire. encode and
 * parseSessionInfo are inverse for P2P, Team and SUPER_TEAM, and the task variants read the
 * session fields of an ExternalEglTask.
 */
package com.netease.nimlib.session;

import android.util.Pair;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.v2.egl.task.ExternalEglTask;

/** Sessions as the protocol writes them: "p2p|id", "team|id" or "super_team|id". */
public class AccountIdListCodec {
    public static String encode(String sessionId, SessionTypeEnum type) {
        // Any other type, null included, is written with the p2p prefix.
        String prefix = type == SessionTypeEnum.Team ? "team" : type == SessionTypeEnum.SUPER_TEAM ? "super_team" : "p2p";
        return prefix + "|" + sessionId;
    }

    /** Type first, id second; an unknown prefix gives type None and the whole text as id. */
    public static Pair<SessionTypeEnum, String> parseSessionInfo(String encoded) {
        // Only the first '|' separates, so team|a|b parses to Team and a|b; null, or text without
        // '|', yields None with the input as id.
        int bar = encoded == null ? -1 : encoded.indexOf('|');
        if (bar < 0) {
            return new Pair<>(SessionTypeEnum.None, encoded);
        }
        String prefix = encoded.substring(0, bar);
        String id = encoded.substring(bar + 1);
        switch (prefix) {
            case "p2p":
                return new Pair<>(SessionTypeEnum.P2P, id);
            case "team":
                return new Pair<>(SessionTypeEnum.Team, id);
            case "super_team":
                return new Pair<>(SessionTypeEnum.SUPER_TEAM, id);
            default:
                return new Pair<>(SessionTypeEnum.None, encoded);
        }
    }

    public static String encodeTask(ExternalEglTask task) {
        return encode(task.sessionId, task.sessionType);
    }

    public static Pair<SessionTypeEnum, String> mapTask(ExternalEglTask task) {
        return new Pair<>(task.sessionType, task.sessionId);
    }
}
