package com.netease.nimlib.sdk.v2.auth;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;

/**
 * Login and logout of an account with its token. Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMLoginService {
    void login(String accountId, String token, V2NIMSuccessCallback<Void> success,
               V2NIMFailureCallback failure);

    void logout(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /** The logged-in account, or null. */
    String getLoginUser();

    V2NIMLoginStatus getLoginStatus();

    void addLoginListener(V2NIMLoginListener listener);

    void removeLoginListener(V2NIMLoginListener listener);
}
