/*
 * Adapts the SDK failure callback to static error handlers in V2MessageProvider,
 * V2NotificationProvider and V2UserInfoProvider, chosen by a code fixed at construction. onFailure
 * passes the stored FetchCallback and the V2NIMError to the single matching handler and returns.
 * The codes mirror MessageUserInfoSuccessDispatcher: 0–18 go to V2MessageProvider, 19 to
 * V2NotificationProvider, and 20–24 plus the default to V2UserInfoProvider.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

// Forwards a failure to the provider handler selected by type.
public final class MessageUserInfoFailureDispatcher implements V2NIMFailureCallback {

    /**
     * Routing code. Any value other than 0–24, including a negative one, falls to
     * getUserListFromCloudError.
     */
    public final int type;

    /**
     * Passed unchanged to whichever handler the code selects.
     */
    public final FetchCallback callback;

    public MessageUserInfoFailureDispatcher(int type, FetchCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onFailure(V2NIMError error) {
        // For example, type 21 sends the error to getBlockListError and type 19 sends it to
        // V2NotificationProvider.b. The return in each case keeps later cases from running.
        switch (type) {
            case 0:
                V2MessageProvider.D(callback, error);
                return;
            case 1:
                V2MessageProvider.k(callback, error);
                return;
            case 2:
                V2MessageProvider.w(callback, error);
                return;
            case 3:
                V2MessageProvider.J(callback, error);
                return;
            case 4:
                V2MessageProvider.N(callback, error);
                return;
            case 5:
                V2MessageProvider.j(callback, error);
                return;
            case 6:
                V2MessageProvider.I(callback, error);
                return;
            case 7:
                V2MessageProvider.r(callback, error);
                return;
            case 8:
                V2MessageProvider.q(callback, error);
                return;
            case 9:
                V2MessageProvider.d0(callback, error);
                return;
            case 10:
                V2MessageProvider.k0(callback, error);
                return;
            case 11:
                V2MessageProvider.e(callback, error);
                return;
            case 12:
                V2MessageProvider.f0(callback, error);
                return;
            case 13:
                V2MessageProvider.A(callback, error);
                return;
            case 14:
                V2MessageProvider.L(callback, error);
                return;
            case 15:
                V2MessageProvider.c(callback, error);
                return;
            case 16:
                V2MessageProvider.W(callback, error);
                return;
            case 17:
                V2MessageProvider.u(callback, error);
                return;
            case 18:
                V2MessageProvider.C(callback, error);
                return;
            case 19:
                V2NotificationProvider.b(callback, error);
                return;
            case 20:
                V2UserInfoProvider.getUserInfoError(callback, error);
                return;
            case 21:
                V2UserInfoProvider.getBlockListError(callback, error);
                return;
            case 22:
                V2UserInfoProvider.addUserToBlockListError(callback, error);
                return;
            case 23:
                V2UserInfoProvider.removeUserFromBlockListError(callback, error);
                return;
            case 24:
                V2UserInfoProvider.updateSelfUserProfileError(callback, error);
                return;
            // This is the default rather than case 25, so 25 and any out-of-range code share this
            // handler.
            default:
                V2UserInfoProvider.getUserListFromCloudError(callback, error);
        }
    }
}
