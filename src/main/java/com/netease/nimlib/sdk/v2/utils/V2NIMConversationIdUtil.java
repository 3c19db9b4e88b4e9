/*
 * Builds and parses V2 conversation ids of three parts joined by '|'. The builders return null
 * instead of an id when the target is empty or the type is missing or unknown, and the v1 overload
 * first maps a SessionTypeEnum to a conversation type. The readers all go through split, which
 * checks the shape and the type value. An id they accept therefore always has three parts, a
 * non-empty account and target, and a known type.
 */
package com.netease.nimlib.sdk.v2.utils;

import android.text.TextUtils;

import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

/**
 * Conversation ids: "{logged-in account}|{conversation type value}|{target id}".
 */
public class V2NIMConversationIdUtil {
    private static final String SEPARATOR = "|";

    public static String conversationId(String targetId, V2NIMConversationType type) {
        if (TextUtils.isEmpty(targetId) || type == null
                || type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN) {
            return null;
        }
        // The account part is read at call time, so the same target yields a different id after
        // another account logs in; for account a1, target t1 and type value n the result is
        // a1|n|t1.
        return CurrentAccount.getAccount() + SEPARATOR + type.getValue() + SEPARATOR + targetId;
    }

    /**
     * The id of a v1 session: P2P, team and super team map to their conversation types.
     */
    public static String conversationId(String sessionId, SessionTypeEnum sessionType) {
        // Session types other than P2P, Team and SUPER_TEAM map to null, which the overload above
        // turns into a null id.
        return conversationId(sessionId, conversationTypeOf(sessionType));
    }

    public static String p2pConversationId(String accountId) {
        return conversationId(accountId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
    }

    public static String teamConversationId(String teamId) {
        return conversationId(teamId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
    }

    /**
     * The type named by a conversation id; UNKNOWN when the id is not valid.
     */
    public static V2NIMConversationType conversationType(String conversationId) {
        String[] parts = split(conversationId);
        if (parts == null) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        // split has already parsed this part, so parseInt cannot throw here.
        return V2NIMConversationType.typeOfValue(Integer.parseInt(parts[1]));
    }

    /**
     * The target (peer account or team id) of a conversation id; null when the id is not valid.
     */
    public static String conversationTargetId(String conversationId) {
        String[] parts = split(conversationId);
        return parts == null ? null : parts[2];
    }

    public static boolean isConversationIdValid(String conversationId) {
        return split(conversationId) != null;
    }

    private static String[] split(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        // Limit 3 keeps any further '|' inside the target: a1|n|t|x splits into a1, n and t|x.
        String[] parts = conversationId.split("\\|", 3);
        if (parts.length != 3 || parts[0].isEmpty() || parts[2].isEmpty()) {
            return null;
        }
        try {
            V2NIMConversationType type = V2NIMConversationType.typeOfValue(Integer.parseInt(parts[1]));
            if (type == null || type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN) {
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return parts;
    }

    private static V2NIMConversationType conversationTypeOf(SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
        }
        if (sessionType == SessionTypeEnum.Team) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM;
        }
        if (sessionType == SessionTypeEnum.SUPER_TEAM) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM;
        }
        return null;
    }
}
