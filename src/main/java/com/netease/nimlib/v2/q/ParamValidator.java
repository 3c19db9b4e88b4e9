package com.netease.nimlib.v2.q;

import android.text.TextUtils;

import com.netease.nimlib.i.V2Callback;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

import java.util.Collection;

/** Parameter checks of the V2 calls: a failed check fails the callback, if any, with INVALID_PARAMETER. */
public class ParamValidator {
    /** False for null, an empty string and an empty collection. */
    public static boolean validate(V2Callback callback, Object param) {
        boolean valid = param != null
                && !(param instanceof String && TextUtils.isEmpty((String) param))
                && !(param instanceof Collection && ((Collection<?>) param).isEmpty());
        if (!valid && callback != null) {
            callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid parameter: " + param).deliver();
        }
        return valid;
    }
}
