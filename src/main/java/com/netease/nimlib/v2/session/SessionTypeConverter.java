/*
 * Maps V1 session types to V2 conversation types and back. P2P, team and super team pair up with
 * each other, so these three survive a round trip unchanged.
 */
package com.netease.nimlib.v2.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

/** V1 session types and V2 conversation types, each way. */
public class SessionTypeConverter {
    public static V2NIMConversationType toConversationType(SessionTypeEnum type) {
        // Null, and any type other than the three, maps to UNKNOWN instead of throwing.
        if (type == null) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        switch (type) {
            case P2P:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
            case Team:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM;
            case SUPER_TEAM:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM;
            default:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
    }

    public static SessionTypeEnum toSessionType(V2NIMConversationType type) {
        // Null and every unmatched type, UNKNOWN included, map to None, and None maps back to
        // UNKNOWN, so UNKNOWN also survives a round trip.
        if (type == null) {
            return SessionTypeEnum.None;
        }
        switch (type) {
            case V2NIM_CONVERSATION_TYPE_P2P:
                return SessionTypeEnum.P2P;
            case V2NIM_CONVERSATION_TYPE_TEAM:
                return SessionTypeEnum.Team;
            case V2NIM_CONVERSATION_TYPE_SUPER_TEAM:
                return SessionTypeEnum.SUPER_TEAM;
            default:
                return SessionTypeEnum.None;
        }
    }
}
