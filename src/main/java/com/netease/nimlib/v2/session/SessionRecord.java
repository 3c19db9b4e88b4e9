/*
 * Mutable, serializable holder of per-session message state: session id, server extension, message
 * status, attachment status, a deleted flag and a quick-comment update time, each read and written
 * through plain accessors. resolvePeerId works only from its arguments and never reads or changes
 * the stored fields. It picks the other party of a message from the sender and the two known ids.
 */
package com.netease.nimlib.v2.session;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.io.Serializable;

public class SessionRecord implements Serializable {
    private String sessionId;

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setQuickCommentUpdateTime(long quickCommentUpdateTime) {
        this.quickCommentUpdateTime = quickCommentUpdateTime;
    }

    private String serverExtension;

    private MsgStatusEnum status;

    private AttachStatusEnum attachStatus;

    /**
     * A new record counts as not deleted until setDeleted(true) is called.
     */
    private boolean deleted = false;

    private long quickCommentUpdateTime;

    public void setYidunAntiSpamRes(String yidunAntiSpamRes) {

    }

    public AttachStatusEnum getAttachStatus() {
        // A null or never-set attachment status is reported as AttachStatusEnum.def, so this
        // getter never returns null. getStatus, by contrast, returns null until a status is set.
        return attachStatus == null ? AttachStatusEnum.def : attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * For P2P conversations returns the other of the two given accounts, or null if the sender
     * matches neither; for other conversation types returns the conversation id.
     */
    public String resolvePeerId(V2NIMConversationType conversationType, String selfUserId, String conversationId, String messageFromId) {
        // An empty or null sender gives null before the conversation type is even checked.
        if (TextUtils.isEmpty(messageFromId)) {
            return null;
        }
        if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            if (messageFromId.equals(selfUserId) || messageFromId.equals(conversationId)) {
                // Example with self "a" and conversation "b": sender "a" gives "b", sender "b"
                // gives "a", and sender "c" skips this branch and gets null.
                return TextUtils.equals(messageFromId, selfUserId) ? conversationId : selfUserId;
            }
            return null;
        }
        // For group-like types, any non-empty sender maps to the conversation id itself.
        return conversationId;
    }

    public long getQuickCommentUpdateTime() {
        return quickCommentUpdateTime;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }
}
