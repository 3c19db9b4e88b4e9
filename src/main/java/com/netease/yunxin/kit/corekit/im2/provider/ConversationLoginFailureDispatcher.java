/*
 * Adapts the SDK failure callback to static handlers in LocalConversationProvider, LoginProvider,
 * SettingProvider, StorageProvider and TeamProvider, so one class can serve many request kinds.
 * The caller fixes an integer code and a FetchCallback at construction. When the SDK reports a
 * V2NIMError, onFailure switches on the code and passes both the stored callback and the error to
 * a single static method. Both fields are final, so an instance's routing cannot change after it
 * is built.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

// Forwards a failure to the provider handler selected by type.
public final class ConversationLoginFailureDispatcher implements V2NIMFailureCallback {

    /**
     * Routing code chosen by the caller: 0–6 go to LocalConversationProvider, 7–8 to
     * LoginProvider, 9–10 to SettingProvider, 11 to StorageProvider and 12–28 to TeamProvider. Any
     * other value, including a negative one, takes the default branch.
     */
    public final int type;

    /**
     * The caller's callback is handed unchanged to the selected handler and is not null-checked
     * here, so the handler receives whatever was passed in.
     */
    public final FetchCallback callback;

    public ConversationLoginFailureDispatcher(int type, FetchCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onFailure(V2NIMError error) {
        // Each case returns right after its call, so exactly one handler runs per failure. For
        // example, a dispatcher built with type 7 sends the error to LoginProvider.c and nothing
        // else.
        switch (this.type) {
            case 0:
                LocalConversationProvider.x(callback, error);
                return;
            case 1:
                LocalConversationProvider.u(callback, error);
                return;
            case 2:
                LocalConversationProvider.g(callback, error);
                return;
            case 3:
                LocalConversationProvider.o(callback, error);
                return;
            case 4:
                LocalConversationProvider.m(callback, error);
                return;
            case 5:
                LocalConversationProvider.t(callback, error);
                return;
            case 6:
                LocalConversationProvider.n(callback, error);
                return;
            case 7:
                LoginProvider.c(callback, error);
                return;
            case 8:
                LoginProvider.d(callback, error);
                return;
            case 9:
                SettingProvider.d(callback, error);
                return;
            case 10:
                SettingProvider.b(callback, error);
                return;
            case 11:
                StorageProvider.a(callback, error);
                return;
            case 12:
                TeamProvider.l(callback, error);
                return;
            case 13:
                TeamProvider.D(callback, error);
                return;
            case 14:
                TeamProvider.u(callback, error);
                return;
            case 15:
                TeamProvider.k(callback, error);
                return;
            case 16:
                TeamProvider.x(callback, error);
                return;
            case 17:
                TeamProvider.J(callback, error);
                return;
            case 18:
                TeamProvider.f(callback, error);
                return;
            case 19:
                TeamProvider.w(callback, error);
                return;
            case 20:
                TeamProvider.P(callback, error);
                return;
            case 21:
                TeamProvider.K(callback, error);
                return;
            case 22:
                TeamProvider.L(callback, error);
                return;
            case 23:
                TeamProvider.R(callback, error);
                return;
            case 24:
                TeamProvider.H(callback, error);
                return;
            case 25:
                TeamProvider.j(callback, error);
                return;
            case 26:
                TeamProvider.U(callback, error);
                return;
            case 27:
                TeamProvider.v(callback, error);
                return;
            case 28:
                TeamProvider.Z(callback, error);
                return;
            // Catches every code outside 0–28, such as 29 or -1, so an out-of-range code still
            // reaches TeamProvider.E instead of doing nothing.
            default:
                TeamProvider.E(callback, error);
        }
    }
}
