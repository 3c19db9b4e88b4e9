package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageCallAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;
import com.netease.nimlib.v2.notification.MessageImpl;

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

    /** A custom message: its attachment is the raw text that the receiver's parser reads. */
    public static V2NIMMessage createCustomMessage(String text, String rawAttachment) {
        V2NIMMessage message = create(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM);
        message.setText(text);
        message.setAttachment(new V2NIMMessageAttachment(rawAttachment));
        return message;
    }

    /** A file to send: the SDK uploads it from its path when the message is sent. */
    public static V2NIMMessage createFileMessage(String path, String name) {
        return createWithFile(V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE, path, name);
    }

    /** A voice recording to send: uploaded from its path as a file is. */
    public static V2NIMMessage createAudioMessage(String path, String name) {
        return createWithFile(V2NIMMessageType.V2NIM_MESSAGE_TYPE_AUDIO, path, name);
    }

    public static V2NIMMessage createImageMessage(String path, String name) {
        return createWithFile(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE, path, name);
    }

    private static V2NIMMessage createWithFile(V2NIMMessageType type, String path, String name) {
        V2NIMMessage message = create(type);
        V2NIMMessageFileAttachment attachment = new V2NIMMessageFileAttachment();
        java.io.File file = new java.io.File(path);
        attachment.setPath(path);
        attachment.setName(name);
        attachment.setSize(file.length());
        int dot = name.lastIndexOf('.');
        attachment.setExt(dot >= 0 ? name.substring(dot + 1) : "");
        message.setAttachment(attachment);
        return message;
    }

    private static V2NIMMessage create(V2NIMMessageType type) {
        MessageImpl message = new MessageImpl();
        message.setMessageClientId(UUID.randomUUID().toString().replace("-", ""));
        message.setMessageType(type);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }
}
