package com.netease.nimlib.sdk.v2.auth;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;

/**
 * Login events. Every method has an empty default, so a listener overrides only what it needs.
 */
public interface V2NIMLoginListener {
    default void onLoginStatus(V2NIMLoginStatus status) {
    }

    default void onLoginFailed(V2NIMError error) {
    }
}
