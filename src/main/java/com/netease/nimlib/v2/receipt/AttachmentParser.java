/*
 * Turns protocol text into an attachment through one shared instance. parse passes on neither type
 * nor subType, so every message type gets the same kind of attachment holding the text as given.
 */
package com.netease.nimlib.v2.receipt;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

/** Builds a message's attachment from the text the protocol carries. */
public class AttachmentParser {
    private static final AttachmentParser INSTANCE = new AttachmentParser();

    public static AttachmentParser getInstance() {
        return INSTANCE;
    }

    public V2NIMMessageAttachment parse(V2NIMMessageType type, int subType, String text) {
        return new V2NIMMessageAttachment(text);
    }
}
