package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageCallAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;
import com.netease.nimlib.v2.notification.d;

import java.util.List;
import java.util.UUID;

/**
 * Builds new messages to send, as the SDK's own message class (so that they serialize): each gets
 * a fresh client id and its type and content.
 */
public class V2NIMMessageCreator {
    public static V2NIMMessage createTextMessage(String text) {
        V2NIMMessage message = create(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT);
        message.setText(text);
        return message;
    }

    /**
     * A call record: call type, channel, status and each member's duration, with a text.
     */
    public static V2NIMMessage createCallMessage(int type, String channelId, int status,
                                                 List<V2NIMMessageCallDuration> durations, String text) {
        V2NIMMessage message = create(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CALL);
        message.setText(text);
        message.setAttachment(new V2NIMMessageCallAttachment(type, channelId, status, durations));
        return message;
    }

    private static V2NIMMessage create(V2NIMMessageType type) {
        d message = new d();
        message.setMessageClientId(UUID.randomUUID().toString().replace("-", ""));
        message.setMessageType(type);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }
}
