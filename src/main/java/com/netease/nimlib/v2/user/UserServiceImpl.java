/*
 * Serves user profiles and the block list through ServerLink, and answers the v1 lookups.
 * getUserInfo reads the account-keyed cache alone. fetchUserInfo fetches from the server and wraps
 * the V2 profiles in v1 views. A pushed profile replaces the cached one and reaches listeners as a
 * one-element list. Block-list changes are made on the server first, and only then posted to
 * listeners.
 */
package com.netease.nimlib.v2.user;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserListener;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/**
 * User profiles and the block list (V2), and the v1 profile lookups over the same cache: every
 * profile fetched or pushed by the server is kept, so {@link #getUserInfo} answers at once.
 */
public class UserServiceImpl implements V2NIMUserService, UserService {
    /**
     * Maps each account id to its latest profile; entries are only added or replaced, never
     * removed, so a profile stays until a newer one replaces it.
     */
    private final Map<String, V2NIMUser> cache = new ConcurrentHashMap<>();
    private final List<V2NIMUserListener> listeners = new CopyOnWriteArrayList<>();

    public UserServiceImpl() {
        ServerLink.get().on(IMServer.EVENT_USER, data -> {
            V2NIMUser user = (V2NIMUser) data;
            // The profile is cached before the listeners run, so a listener that calls getUserInfo
            // already sees the new profile.
            cache.put(user.getAccountId(), user);
            List<V2NIMUser> changed = new ArrayList<>();
            changed.add(user);
            for (V2NIMUserListener listener : listeners) {
                listener.onUserProfileChanged(changed);
            }
        });
    }

    @Override
    public void getUserList(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUser>> success,
                            V2NIMFailureCallback failure) {
        // Always asks the server; the call fills the cache but does not read it.
        getUserListFromCloud(accountIds, success, failure);
    }

    @Override
    public void getUserListFromCloud(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUser>> success,
                                     V2NIMFailureCallback failure) {
        if (accountIds == null || accountIds.isEmpty()) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountIds is empty");
            return;
        }
        // cacheAll stores each returned profile before the list reaches success.
        ServerLink.call(success, failure, (server, me) -> cacheAll(server.getUsers(accountIds)));
    }

    @Override
    public void updateSelfUserProfile(V2NIMUserUpdateParams params, V2NIMSuccessCallback<Void> success,
                                      V2NIMFailureCallback failure) {
        if (params == null) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is null");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            server.updateUser(me, params);
            return null;
        });
    }

    @Override
    public void getBlockList(V2NIMSuccessCallback<List<String>> success, V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> server.getBlockList(me));
    }

    @Override
    public void addUserToBlockList(String accountId, V2NIMSuccessCallback<Void> success,
                                   V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> {
            // The server answers with the blocked user's profile, which is what listeners receive;
            // it does not enter the cache.
            V2NIMUser user = server.addToBlockList(me, accountId);
            // Listeners are told only after the server call returned; if that call throws, the
            // post is never reached and no listener hears of it.
            ServerLink.post(() -> {
                for (V2NIMUserListener listener : listeners) {
                    listener.onBlockListAdded(user);
                }
            });
            return null;
        });
    }

    @Override
    public void removeUserFromBlockList(String accountId, V2NIMSuccessCallback<Void> success,
                                        V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> {
            server.removeFromBlockList(me, accountId);
            ServerLink.post(() -> {
                for (V2NIMUserListener listener : listeners) {
                    // Removal gives listeners the account id only, with no profile.
                    listener.onBlockListRemoved(accountId);
                }
            });
            return null;
        });
    }

    @Override
    public void addUserListener(V2NIMUserListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeUserListener(V2NIMUserListener listener) {
        listeners.remove(listener);
    }

    /** The cached profile of an account, or null when it was never fetched. */
    @Override
    public NimUserInfo getUserInfo(String account) {
        // A null account answers null without touching the map, because ConcurrentHashMap.get
        // throws on a null key.
        V2NIMUser user = account == null ? null : cache.get(account);
        // Each call wraps the cached profile in a new view that reads it live, with no fields
        // copied.
        return user == null ? null : new UserInfo(user);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        // The future is a lambda over its one method, so nothing is fetched until a callback is
        // given to it, and each callback given starts its own fetch. A null or empty list fails in
        // getUserListFromCloud before any server work and reaches the callback through onFailed.
        return (RequestCallback<List<NimUserInfo>> callback) -> getUserListFromCloud(accounts,
                users -> {
                    List<NimUserInfo> infos = new ArrayList<>();
                    for (V2NIMUser user : users) {
                        infos.add(new UserInfo(user));
                    }
                    // Failures pass on only the V2 error code, not its description.
                    callback.onSuccess(infos);
                },
                error -> callback.onFailed(error.getCode()));
    }

    private List<V2NIMUser> cacheAll(List<V2NIMUser> users) {
        // Returns the same list it cached, so the server lambda can hand it straight to success.
        for (V2NIMUser user : users) {
            cache.put(user.getAccountId(), user);
        }
        return users;
    }

    /** A V2 profile seen through the v1 interface. */
    private static final class UserInfo implements NimUserInfo {
        private final V2NIMUser user;

        UserInfo(V2NIMUser user) {
            this.user = user;
        }

        @Override
        public String getAccount() {
            return user.getAccountId();
        }

        @Override
        public String getName() {
            return user.getName();
        }

        @Override
        public String getAvatar() {
            return user.getAvatar();
        }
    }
}
