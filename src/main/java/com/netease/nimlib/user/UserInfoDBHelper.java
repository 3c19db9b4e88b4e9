package com.netease.nimlib.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collection;
import java.util.Map;

/**
 * The v1 API's user infos ({@link NimUserInfo}): the profiles the SDK holds, which
 * {@link UserService#getUserInfo} answers from.
 */
public class UserInfoDBHelper {
    /** Puts the infos of one batch of accounts that the SDK holds into the map, by account. */
    public static void a(Collection<?> accounts, Map map) {
        UserService service = NIMClient.getService(UserService.class);
        for (Object account : accounts) {
            NimUserInfo info = service.getUserInfo((String) account);
            if (info != null) {
                map.put(account, info);
            }
        }
    }

    /** Drops the infos of one batch of accounts from the map. */
    public static void b(Collection<?> accounts, Map map) {
        map.keySet().removeAll(accounts);
    }
}
