/*
 * Adapts the SDK success callback to static handlers in V2MessageProvider, V2NotificationProvider
 * and V2UserInfoProvider. The constructor fixes a routing code and a FetchCallback. onSuccess
 * casts the untyped result to the type the chosen handler expects and calls only that handler. The
 * codes pair with MessageUserInfoFailureDispatcher, so the same code can route both outcomes of
 * one request.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;
import java.util.Map;

// Forwards a success result to the provider handler selected by type.
public final class MessageUserInfoSuccessDispatcher implements V2NIMSuccessCallback {

    /**
     * Routing code. Each case casts param to a fixed type, so the code must match the result the
     * SDK delivers.
     */
    public final int type;

    public final FetchCallback callback;

    public MessageUserInfoSuccessDispatcher(int type, FetchCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object param) {
        // Result types differ by case: Map at 3, V2NIMMessage at 6, Integer at 7, V2NIMCollection
        // at 10–11, and read-receipt types at 13 and 15. Raw List is used at 4, 8, 9, 17, 20, 21
        // and the default, and Void everywhere else.
        switch (type) {
            case 0:
                // A Void cast passes only for null. A non-null result here throws
                // ClassCastException before the handler runs.
                V2MessageProvider.R(callback, (Void) param);
                return;
            case 1:
                V2MessageProvider.f(callback, (Void) param);
                return;
            case 2:
                V2MessageProvider.E(callback, (Void) param);
                return;
            case 3:
                // The raw Map cast checks only the container type; key and value types are not
                // verified here.
                V2MessageProvider.b0(callback, (Map) param);
                return;
            case 4:
                V2MessageProvider.g(callback, (List) param);
                return;
            case 5:
                V2MessageProvider.o(callback, (Void) param);
                return;
            case 6:
                V2MessageProvider.m(callback, (V2NIMMessage) param);
                return;
            case 7:
                V2MessageProvider.K(callback, (Integer) param);
                return;
            case 8:
                V2MessageProvider.Y(callback, (List) param);
                return;
            case 9:
                V2MessageProvider.x(callback, (List) param);
                return;
            case 10:
                V2MessageProvider.c0(callback, (V2NIMCollection) param);
                return;
            case 11:
                V2MessageProvider.i(callback, (V2NIMCollection) param);
                return;
            case 12:
                V2MessageProvider.B(callback, (Void) param);
                return;
            case 13:
                V2MessageProvider.s(callback, (V2NIMP2PMessageReadReceipt) param);
                return;
            case 14:
                V2MessageProvider.Q(callback, (Void) param);
                return;
            case 15:
                V2MessageProvider.O(callback, (V2NIMTeamMessageReadReceiptDetail) param);
                return;
            case 16:
                V2MessageProvider.n0(callback, (Void) param);
                return;
            case 17:
                V2MessageProvider.b(callback, (List) param);
                return;
            case 18:
                V2MessageProvider.d(callback, (Void) param);
                return;
            case 19:
                V2NotificationProvider.a(callback, (Void) param);
                return;
            case 20:
                V2UserInfoProvider.getUserInfoSuccess(callback, (List) param);
                return;
            case 21:
                V2UserInfoProvider.getBlockListSuccess(callback, (List) param);
                return;
            case 22:
                V2UserInfoProvider.addUserToBlockListSuccess(callback, (Void) param);
                return;
            case 23:
                V2UserInfoProvider.removeUserFromBlockListSuccess(callback, (Void) param);
                return;
            case 24:
                V2UserInfoProvider.updateSelfUserProfileSuccess(callback, (Void) param);
                return;
            // Catches 25 and every other code outside 0–24, casting param to List. A null result
            // also passes this cast and reaches the handler.
            default:
                V2UserInfoProvider.getUserListFromCloudSuccess(callback, (List) param);
        }
    }
}
