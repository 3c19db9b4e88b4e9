/*
 * Push options for one quick comment, passed to addQuickComment; unlike the message configs it has
 * plain setters rather than a builder, and it is not Serializable.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * Push settings of a quick comment.
 */
public class V2NIMMessageQuickCommentPushConfig {
    /**
     * Push starts on; title, content and payload start null until set.
     */
    private boolean pushEnabled = true;
    private String pushTitle;
    private String pushContent;
    private String pushPayload;

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushPayload() {
        return pushPayload;
    }

    public void setPushPayload(String pushPayload) {
        this.pushPayload = pushPayload;
    }


}
