package com.netease.yunxin.kit.chatkit.ui.factory;

import com.netease.nimlib.i.l_2;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

/** Short shared helpers. */
public class b_2 {
    /** Fails the V2 callback with this error code and description. */
    public static void l(V2NIMErrorCode code, l_2 callback, String desc) {
        callback.b(code.getCode(), desc).o();
    }
}
