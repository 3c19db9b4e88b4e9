package com.netease.nimlib.sdk.v2.auth.enums;

/**
 * Login state of the SDK.
 */
public enum V2NIMLoginStatus {
    V2NIM_LOGIN_STATUS_LOGOUT,
    V2NIM_LOGIN_STATUS_LOGINED
}
