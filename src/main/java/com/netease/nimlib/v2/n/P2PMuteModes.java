package com.netease.nimlib.v2.n;

import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The P2P message mute modes this client knows, by account; a posted change lands in put. */
public class P2PMuteModes {
    static final Map<String, V2NIMP2PMessageMuteMode> MODES = new ConcurrentHashMap<>();

    /** Records the account's mode; a null account or mode is not kept. */
    public static void put(String accountId, V2NIMP2PMessageMuteMode mode) {
        if (accountId != null && mode != null) {
            MODES.put(accountId, mode);
        }
    }
}
