/*
 * Adapts the SDK success callback to static handlers in TeamProvider, V2FriendProvider and
 * V2MessageProvider, using the same code grouping as TeamFriendMessageFailureDispatcher. The
 * constructor fixes the code and FetchCallback. onSuccess casts the untyped result to the type the
 * chosen handler accepts and invokes only that handler. If a code does not match the result the
 * SDK delivers, the call fails at the cast with ClassCastException.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;
import java.util.Map;

// Forwards a success result to the provider handler selected by type.
public final class TeamFriendMessageSuccessDispatcher implements V2NIMSuccessCallback {

    /**
     * Codes 0–7 route to TeamProvider, 8–18 to V2FriendProvider, and 19–28 plus every other value
     * to V2MessageProvider.
     */
    public final int type;

    public final FetchCallback callback;

    public TeamFriendMessageSuccessDispatcher(int type, FetchCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object param) {
        // Result types by case: V2NIMTeam at 6, Integer at 15, Map at 16,
        // V2NIMFriendAddApplicationResult at 18, String at 20 and V2NIMMessage at 21. Raw List is
        // used at 7, 11, 13, 23, 25 and 27, and Void everywhere else.
        switch (type) {
            case 0:
                // Void accepts only null, so these completion cases expect the SDK to pass a null
                // result.
                TeamProvider.p(callback, (Void) param);
                return;
            case 1:
                TeamProvider.N(callback, (Void) param);
                return;
            case 2:
                TeamProvider.i(callback, (Void) param);
                return;
            case 3:
                TeamProvider.y(callback, (Void) param);
                return;
            case 4:
                TeamProvider.o(callback, (Void) param);
                return;
            case 5:
                TeamProvider.r(callback, (Void) param);
                return;
            case 6:
                TeamProvider.F(callback, (V2NIMTeam) param);
                return;
            case 7:
                TeamProvider.A(callback, (List) param);
                return;
            case 8:
                V2FriendProvider.b(callback, (Void) param);
                return;
            case 9:
                V2FriendProvider.h(callback, (Void) param);
                return;
            case 10:
                V2FriendProvider.t(callback, (Void) param);
                return;
            case 11:
                V2FriendProvider.k(callback, (List) param);
                return;
            case 12:
                V2FriendProvider.p(callback, (Void) param);
                return;
            case 13:
                V2FriendProvider.l(callback, (List) param);
                return;
            case 14:
                V2FriendProvider.o(callback, (Void) param);
                return;
            case 15:
                // The Integer is forwarded boxed, so a null result passes the cast and reaches the
                // handler unchanged.
                V2FriendProvider.i(callback, (Integer) param);
                return;
            case 16:
                V2FriendProvider.s(callback, (Map) param);
                return;
            case 17:
                V2FriendProvider.g(callback, (Void) param);
                return;
            case 18:
                V2FriendProvider.c(callback, (V2NIMFriendAddApplicationResult) param);
                return;
            case 19:
                V2MessageProvider.H(callback, (Void) param);
                return;
            case 20:
                V2MessageProvider.h0(callback, (String) param);
                return;
            case 21:
                V2MessageProvider.G(callback, (V2NIMMessage) param);
                return;
            case 22:
                V2MessageProvider.V(callback, (Void) param);
                return;
            case 23:
                V2MessageProvider.p(callback, (List) param);
                return;
            case 24:
                V2MessageProvider.e0(callback, (Void) param);
                return;
            case 25:
                V2MessageProvider.X(callback, (List) param);
                return;
            case 26:
                V2MessageProvider.P(callback, (Void) param);
                return;
            case 27:
                V2MessageProvider.T(callback, (List) param);
                return;
            case 28:
                V2MessageProvider.j0(callback, (Void) param);
                return;
            // The default covers 29 and any out-of-range code and casts to Void, so it completes
            // normally only when param is null.
            default:
                V2MessageProvider.t(callback, (Void) param);
        }
    }
}
