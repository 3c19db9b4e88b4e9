package com.netease.nimlib.v2.receipt;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

/** Builds a message's attachment from the text the protocol carries. */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public V2NIMMessageAttachment a(V2NIMMessageType type, int subType, String text) {
        return new V2NIMMessageAttachment(text);
    }
}
