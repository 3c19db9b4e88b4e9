/*
 * Binds each named V2 error case to a fixed int, which getCode returns for comparison with the
 * code a V2NIMError carries.
 */
package com.netease.nimlib.sdk.v2;

/**
 * Error codes of the V2 API.
 */
public enum V2NIMErrorCode {
    V2NIM_ERROR_CODE_ILLEGAL_STATE(190002),
    V2NIM_ERROR_CODE_MISUSE(191001),
    V2NIM_ERROR_CODE_INVALID_PARAMETER(191004),
    V2NIM_ERROR_CODE_NOT_LOGGED_IN(191006);

    private final int code;

    V2NIMErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
