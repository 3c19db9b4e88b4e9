/*
 * Adapts the SDK failure callback to static error handlers in TeamProvider, V2FriendProvider and
 * V2MessageProvider. A code and a FetchCallback fixed at construction decide the route. onFailure
 * hands the callback and the V2NIMError to the single selected handler. Codes 0–7 reach
 * TeamProvider, 8–18 reach V2FriendProvider, and 19–28 plus any other value reach
 * V2MessageProvider, the same grouping TeamFriendMessageSuccessDispatcher uses.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

// Forwards a failure to the provider handler selected by type.
public final class TeamFriendMessageFailureDispatcher implements V2NIMFailureCallback {

    /**
     * Code values overlap across dispatcher classes, so a code only has meaning together with its
     * class. Here 0 means TeamProvider.g, while 0 in MessageUserInfoFailureDispatcher means
     * V2MessageProvider.D.
     */
    public final int type;

    /**
     * Not inspected here. The chosen handler receives it exactly as given, null included.
     */
    public final FetchCallback callback;

    public TeamFriendMessageFailureDispatcher(int type, FetchCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onFailure(V2NIMError error) {
        // Worked route: a dispatcher built with type 12 skips the TeamProvider cases, calls
        // V2FriendProvider.v, then returns.
        switch (type) {
            case 0:
                TeamProvider.g(callback, error);
                return;
            case 1:
                TeamProvider.n(callback, error);
                return;
            case 2:
                TeamProvider.c(callback, error);
                return;
            case 3:
                TeamProvider.I(callback, error);
                return;
            case 4:
                TeamProvider.V(callback, error);
                return;
            case 5:
                TeamProvider.G(callback, error);
                return;
            case 6:
                TeamProvider.z(callback, error);
                return;
            case 7:
                TeamProvider.s(callback, error);
                return;
            case 8:
                V2FriendProvider.r(callback, error);
                return;
            case 9:
                V2FriendProvider.e(callback, error);
                return;
            case 10:
                V2FriendProvider.m(callback, error);
                return;
            case 11:
                V2FriendProvider.a(callback, error);
                return;
            case 12:
                V2FriendProvider.v(callback, error);
                return;
            case 13:
                V2FriendProvider.q(callback, error);
                return;
            case 14:
                V2FriendProvider.j(callback, error);
                return;
            case 15:
                V2FriendProvider.f(callback, error);
                return;
            case 16:
                V2FriendProvider.u(callback, error);
                return;
            case 17:
                V2FriendProvider.d(callback, error);
                return;
            case 18:
                V2FriendProvider.n(callback, error);
                return;
            case 19:
                V2MessageProvider.n(callback, error);
                return;
            case 20:
                V2MessageProvider.m0(callback, error);
                return;
            case 21:
                V2MessageProvider.S(callback, error);
                return;
            case 22:
                V2MessageProvider.y(callback, error);
                return;
            case 23:
                V2MessageProvider.a(callback, error);
                return;
            case 24:
                V2MessageProvider.a0(callback, error);
                return;
            case 25:
                V2MessageProvider.U(callback, error);
                return;
            case 26:
                V2MessageProvider.v(callback, error);
                return;
            case 27:
                V2MessageProvider.z(callback, error);
                return;
            case 28:
                V2MessageProvider.g0(callback, error);
                return;
            // Reached by 29 and above or by negative codes, so any such value falls through to
            // V2MessageProvider.l0.
            default:
                V2MessageProvider.l0(callback, error);
        }
    }
}
