package com.netease.nimlib.user;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import imserver.IMServer;

/**
 * The local table of user profiles, as the server syncs them (kept here by the server that
 * {@code SDKOptions.serverConfig} names).
 */
public class UserDBHelper {
    /** Puts the profiles of one batch of accounts that the table holds into the map, by account. */
    public static void a(Collection<?> accountIds, Map map) {
        IMServer server = ServerLink.server();
        if (server == null) {
            return;
        }
        for (V2NIMUser user : server.getUsers(new ArrayList<>((Collection<String>) accountIds))) {
            map.put(user.getAccountId(), user);
        }
    }
}
