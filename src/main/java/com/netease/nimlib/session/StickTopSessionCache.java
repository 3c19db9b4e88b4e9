/*
 * Keeps the stick-top sessions of one process-wide instance in a map keyed by conversation id,
 * which is built from session id and type. loadFromDatabase or loadSessions fills the map once,
 * and a loaded flag turns later loads into no-ops until reset clears both the map and the flag.
 * After loading, addSession and removeSession change single entries, and the getters return copies
 * of the map or its values.
 */
package com.netease.nimlib.session;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickTopSessionCache {

    /**
     * The holder idiom creates INSTANCE on first access to the holder class, not when
     * StickTopSessionCache itself loads.
     */
    public static class InstanceHolder {
        private static final StickTopSessionCache INSTANCE = new StickTopSessionCache();

        public static StickTopSessionCache getInstance() {
            return INSTANCE;
        }
    }

    private final Map<String, StickTopSessionInfo> sessionMap = new HashMap<>();
    /**
     * Becomes true on the first loadSessions call, even for an empty list, and only reset sets it
     * back to false.
     */
    private boolean loaded = false;

    public static StickTopSessionCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public static boolean isLoaded() {
        return getInstance().loaded;
    }

    public static void loadFromDatabase() {
        List<StickTopSessionInfo> stickTopSessions = MsgDBHelper.queryStickTopSession();
        loadSessions(stickTopSessions);
    }

    public static List<StickTopSessionInfo> getStickTopSessions() {
        // A fresh copy in HashMap iteration order, so changing the list leaves the cache
        // untouched.
        return new ArrayList<>(getInstance().sessionMap.values());
    }

    public static Map<String, StickTopSessionInfo> getSessionMap() {
        return new HashMap<>(getInstance().sessionMap);
    }

    public static void clearSessions() {
        getInstance().sessionMap.clear();
    }

    public static void reset() {
        clearSessions();
        getInstance().loaded = false;
    }

    public static void loadSessions(List<StickTopSessionInfo> stickTopSessionInfoList) {
        // Load happens only once: later calls return without effect, so fresh data must come
        // through addSession or follow a reset.
        if (isLoaded()) {
            return;
        }

        clearSessions();
        // The flag is set before the empty check, so a null or empty list still counts as a
        // finished load.
        getInstance().loaded = true;
        if (stickTopSessionInfoList == null || stickTopSessionInfoList.isEmpty()) {
            return;
        }

        for (StickTopSessionInfo sessionInfo : stickTopSessionInfoList) {
            String sessionId = sessionInfo.getSessionId();
            SessionTypeEnum sessionType = sessionInfo.getSessionType();
            // Entries without an id or a type are dropped instead of being stored.
            if (sessionId == null || sessionType == null) {
                continue;
            }
            getInstance().sessionMap.put(getConversationKey(sessionId, sessionType), sessionInfo);
        }
    }

    public static void addSessions(List<StickTopSessionInfo> list) {
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        for (StickTopSessionInfo sessionInfo : list) {
            addSession(sessionInfo);
        }
    }

    public static void addSession(StickTopSessionInfo info) {
        if (info == null) {
            return;
        }

        // There is no separate null check on id or type here; a key that resolves to null comes
        // back as "" and is rejected below.
        String conversationId = getConversationKey(info.getSessionId(), info.getSessionType());
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        // Putting the same key again replaces the earlier info, so re-adding a session updates it.
        getInstance().sessionMap.put(conversationId, info);
    }

    public static void removeSession(String sessionId, SessionTypeEnum sessionType) {
        if (TextUtils.isEmpty(sessionId) || sessionType == null) {
            return;
        }
        String conversationId = getConversationKey(sessionId, sessionType);
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        getInstance().sessionMap.remove(conversationId);
    }

    /**
     * Expects a key already in conversation-id form, as built by getConversationKey.
     */
    public static boolean containsKey(String key) {
        return getInstance().sessionMap.containsKey(key);
    }

    public static boolean containsSession(String sessionId, SessionTypeEnum sessionType) {
        // Uses the same key building as addSession, so lookups match stored entries.
        return getInstance().sessionMap.containsKey(getConversationKey(sessionId, sessionType));
    }

    /**
     * Turns a null id from the util into "", so callers can test it with TextUtils.isEmpty and the
     * map is never given a null key.
     */
    private static String getConversationKey(String sessionId, SessionTypeEnum sessionType) {
        String conversationId = V2NIMConversationIdUtil.conversationId(sessionId, sessionType);
        if (conversationId == null) {
            return "";
        }
        return conversationId;
    }
}
