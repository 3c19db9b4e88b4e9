/*
 * Adapts the SDK success callback to static handlers in the same five providers as
 * ConversationLoginFailureDispatcher. The constructor fixes a routing code and a FetchCallback.
 * onSuccess switches on the code, casts the untyped result to the type the chosen handler takes,
 * and calls that one handler with the callback and the cast result. The code ranges line up with
 * the failure dispatcher: 0–6 go to LocalConversationProvider, 7–8 to LoginProvider, 9–10 to
 * SettingProvider, 11 to StorageProvider and the rest to TeamProvider, so a matching pair can
 * share one code.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMLocalConversationResult;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamJoinActionInfoResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

// Forwards a success result to the provider handler selected by type.
public final class ConversationLoginSuccessDispatcher implements V2NIMSuccessCallback {

    /**
     * Routing code. It must match the kind of result the SDK will deliver, because each case casts
     * param to a fixed type.
     */
    public final int type;

    public final FetchCallback callback;

    public ConversationLoginSuccessDispatcher(int type, FetchCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object param) {
        // A wrong pairing of code and result fails at the cast. For example, type 1 casts to
        // Integer, so a String result would throw ClassCastException before any handler runs.
        switch (this.type) {
            case 0:
                // A cast to Void only succeeds for null, because Void has no instances. A non-null
                // result in any Void case throws ClassCastException.
                LocalConversationProvider.A(callback, (Void) param);
                return;
            case 1:
                LocalConversationProvider.j(callback, (Integer) param);
                return;
            case 2:
                LocalConversationProvider.w(callback, (Void) param);
                return;
            case 3:
                LocalConversationProvider.s(callback, (V2NIMLocalConversationResult) param);
                return;
            case 4:
                LocalConversationProvider.f(callback, (Void) param);
                return;
            case 5:
                // This is a raw List cast, so the element type is not checked here. A mismatched
                // element type surfaces only when the handler reads the list.
                LocalConversationProvider.i(callback, (List) param);
                return;
            case 6:
                LocalConversationProvider.q(callback, (Void) param);
                return;
            case 7:
                LoginProvider.b(callback, (Void) param);
                return;
            case 8:
                LoginProvider.a(callback, (Void) param);
                return;
            case 9:
                SettingProvider.c(callback, (Void) param);
                return;
            case 10:
                SettingProvider.a(callback, (Void) param);
                return;
            case 11:
                StorageProvider.d(callback, (String) param);
                return;
            case 12:
                TeamProvider.W(callback, (List) param);
                return;
            case 13:
                TeamProvider.O(callback, (List) param);
                return;
            case 14:
                TeamProvider.d(callback, (List) param);
                return;
            case 15:
                TeamProvider.C(callback, (V2NIMTeamJoinActionInfoResult) param);
                return;
            case 16:
                TeamProvider.Q(callback, (V2NIMCreateTeamResult) param);
                return;
            case 17:
                TeamProvider.m(callback, (V2NIMTeam) param);
                return;
            case 18:
                TeamProvider.h(callback, (Void) param);
                return;
            case 19:
                TeamProvider.a(callback, (Void) param);
                return;
            case 20:
                TeamProvider.q(callback, (Void) param);
                return;
            case 21:
                TeamProvider.B(callback, (Void) param);
                return;
            case 22:
                TeamProvider.e(callback, (Void) param);
                return;
            case 23:
                TeamProvider.X(callback, (V2NIMTeam) param);
                return;
            case 24:
                TeamProvider.M(callback, (Void) param);
                return;
            case 25:
                TeamProvider.b(callback, (V2NIMTeamMemberListResult) param);
                return;
            case 26:
                TeamProvider.T(callback, (Void) param);
                return;
            case 27:
                TeamProvider.S(callback, (V2NIMTeam) param);
                return;
            case 28:
                TeamProvider.Y(callback, (List) param);
                return;
            // Codes outside 0–28, such as 29 or -1, land here and cast param to Void, so they only
            // complete normally when the result is null.
            default:
                TeamProvider.t(callback, (Void) param);
        }
    }
}
