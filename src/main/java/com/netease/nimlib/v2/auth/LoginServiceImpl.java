/*
 * Logs one account in and out of the server obtained from ServerLink, records it in CurrentAccount
 * and reports status changes to login listeners through ServerLink.post. Login checks its inputs
 * and rejects a second login while an account is held. It then logs in on the server and syncs P2P
 * read receipts. A failure in either server step goes to the failure callback and to
 * onLoginFailed. Login status depends only on whether CurrentAccount holds an account.
 */
package com.netease.nimlib.v2.auth;

import android.text.TextUtils;

import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;
import imserver.ServerException;

/**
 * Logs an account in on the server of the options and keeps it as the SDK's account, with the
 * peers' P2P read times that the server holds for it.
 */
public class LoginServiceImpl implements V2NIMLoginService {
    private final List<V2NIMLoginListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void login(String accountId, String token, V2NIMSuccessCallback<Void> success,
                      V2NIMFailureCallback failure) {
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(token)) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId and token required");
            return;
        }
        // Only one account at a time: a second login, even for the same id, fails with the
        // illegal-state code until logout clears the account.
        if (CurrentAccount.getAccount() != null) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), "already logged in: " + CurrentAccount.getAccount());
            return;
        }
        IMServer server = ServerLink.server();
        if (server == null) {
            ServerLink.fail(failure, ServerLink.CODE_NO_SERVER, "no server reachable");
            return;
        }
        try {
            server.login(accountId, token, ServerLink.get());
            // If receipt sync fails after the server login succeeded, the server session is logged
            // out before rethrowing, so the server is not left logged in for an account the SDK
            // never records.
            try {
                ServerLink.syncP2PReceipts(server, accountId);
            } catch (ServerException e) {
                server.logout(accountId, ServerLink.get());
                throw e;
            }
        } catch (ServerException e) {
            // The failure callback gets the server's code and message, and the same pair is
            // wrapped in a V2NIMError for each listener.
            ServerLink.fail(failure, e.code, e.getMessage());
            ServerLink.post(() -> {
                for (V2NIMLoginListener listener : listeners) {
                    listener.onLoginFailed(new V2NIMError(e.code, e.getMessage()));
                }
            });
            return;
        }
        // The account is recorded only after both server steps succeed; listeners and success run
        // afterwards in the posted task.
        CurrentAccount.setAccount(accountId);
        ServerLink.post(() -> {
            for (V2NIMLoginListener listener : listeners) {
                listener.onLoginStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED);
            }
            if (success != null) {
                success.onSuccess(null);
            }
        });
    }

    @Override
    public void logout(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        String account = CurrentAccount.getAccount();
        if (account == null) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_NOT_LOGGED_IN.getCode(), "not logged in");
            return;
        }
        // With no server reachable, logout still clears the local account, so it fails only when
        // nobody is logged in.
        IMServer server = ServerLink.server();
        if (server != null) {
            server.logout(account, ServerLink.get());
        }
        CurrentAccount.setAccount(null);
        ServerLink.post(() -> {
            for (V2NIMLoginListener listener : listeners) {
                listener.onLoginStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT);
            }
            if (success != null) {
                success.onSuccess(null);
            }
        });
    }

    @Override
    public String getLoginUser() {
        return CurrentAccount.getAccount();
    }

    @Override
    public V2NIMLoginStatus getLoginStatus() {
        return CurrentAccount.getAccount() == null ? V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT : V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED;
    }

    @Override
    public void addLoginListener(V2NIMLoginListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeLoginListener(V2NIMLoginListener listener) {
        listeners.remove(listener);
    }
}
