/*
 * Provides friend operations through a server link. Each request method first validates where it
 * needs to, then runs a lambda through ServerLink.call that receives the server and the current
 * account and talks to the server. The lambda returns null for operations with a Void result and
 * the fetched data otherwise. The constructor subscribes to four server events through
 * ServerLink.get() and relays each payload, cast to its type, to the listeners held here. Accept
 * and reject share one private helper that differs only in the accept flag and the postscript.
 */
package com.netease.nimlib.v2.friend;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/**
 * Friends of the logged-in account and the requests between accounts, kept by the server; its
 * events reach the listeners.
 */
public class FriendServiceImpl implements V2NIMFriendService {
    /**
     * Copy-on-write list, so each relay loop iterates a snapshot; a listener added twice is
     * notified twice.
     */
    private final List<V2NIMFriendListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Handlers are registered once per instance; each cast assumes the event carries the matching
     * payload type, and a different type throws ClassCastException inside the handler.
     */
    public FriendServiceImpl() {
        ServerLink link = ServerLink.get();
        link.on(IMServer.EVENT_FRIEND_ADDED, data -> {
            for (V2NIMFriendListener listener : listeners) {
                listener.onFriendAdded((V2NIMFriend) data);
            }
        });
        link.on(IMServer.EVENT_FRIEND_DELETED, data -> {
            for (V2NIMFriendListener listener : listeners) {
                // Deletion carries only the account id string, not a friend object.
                listener.onFriendDeleted((String) data);
            }
        });
        link.on(IMServer.EVENT_FRIEND_APPLICATION, data -> {
            for (V2NIMFriendListener listener : listeners) {
                listener.onFriendAddApplication((V2NIMFriendAddApplication) data);
            }
        });
        link.on(IMServer.EVENT_FRIEND_REJECTED, data -> {
            for (V2NIMFriendListener listener : listeners) {
                // A rejection arrives as an application object, like a new request, but goes to
                // onFriendAddRejected.
                listener.onFriendAddRejected((V2NIMFriendAddApplication) data);
            }
        });
    }

    @Override
    public void addFriend(String accountId, V2NIMFriendAddParams params, V2NIMSuccessCallback<Void> success,
                          V2NIMFailureCallback failure) {
        // The account id must be non-empty and the params must carry an add mode; any missing
        // piece fails with INVALID_PARAMETER before the server is called, for example an empty id
        // with valid params.
        if (TextUtils.isEmpty(accountId) || params == null || params.getAddMode() == null) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId and add mode required");
            return;
        }
        // Returns null because adding has no value to hand to the Void callback.
        ServerLink.call(success, failure, (server, me) -> {
            server.addFriend(me, accountId, params);
            return null;
        });
    }

    @Override
    public void deleteFriend(String accountId, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        // No check here, so a null or empty account id goes straight to the server call.
        ServerLink.call(success, failure, (server, me) -> {
            server.deleteFriend(me, accountId);
            return null;
        });
    }

    @Override
    public void acceptAddApplication(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> success,
                                     V2NIMFailureCallback failure) {
        // Accepting sends no postscript; null is passed in its place.
        answer(application, true, null, success, failure);
    }

    @Override
    public void rejectAddApplication(V2NIMFriendAddApplication application, String postscript,
                                     V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        answer(application, false, postscript, success, failure);
    }

    @Override
    public void getFriendList(V2NIMSuccessCallback<List<V2NIMFriend>> success, V2NIMFailureCallback failure) {
        // The list fetched from the server is the success value as returned.
        ServerLink.call(success, failure, (server, me) -> server.getFriends(me));
    }

    @Override
    public void getAddApplicationList(V2NIMSuccessCallback<V2NIMFriendAddApplicationResult> success,
                                      V2NIMFailureCallback failure) {
        // All applications come from a single server call and are wrapped with the constants 0 and
        // true, so no further page is fetched here.
        ServerLink.call(success, failure,
                (server, me) -> new V2NIMFriendAddApplicationResult(server.getFriendApplications(me), 0, true));
    }

    @Override
    public void addFriendListener(V2NIMFriendListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeFriendListener(V2NIMFriendListener listener) {
        listeners.remove(listener);
    }

    private void answer(V2NIMFriendAddApplication application, boolean accept, String postscript,
                        V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        // Only a null application is rejected; the applicant's account id is read inside the call
        // and is not checked.
        if (application == null) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application is null");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            // The server receives the applicant's account id together with the current account and
            // the accept flag.
            server.answerFriendApplication(me, application.getApplicantAccountId(), accept, postscript);
            return null;
        });
    }
}
