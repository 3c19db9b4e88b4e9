/*
 * Push options for a message, built through the nested builder with getters only on the outer
 * class. Push and the sender nick start on, forced push starts off, and the strings and the
 * account list start null.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * Push settings of a message.
 */
public class V2NIMMessagePushConfig implements java.io.Serializable {
    private boolean pushEnabled = true;
    private boolean pushNickEnabled = true;
    private String pushContent;
    private String pushPayload;
    /**
     * Starts false; forcePushContent and forcePushAccountIds are set on their own and do not turn
     * it on.
     */
    private boolean forcePush;
    private String forcePushContent;
    /**
     * Holds the list passed to withForcePushAccountIds itself, not a copy.
     */
    private java.util.List<String> forcePushAccountIds;

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isPushNickEnabled() {
        return pushNickEnabled;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushPayload() {
        return pushPayload;
    }

    public boolean isForcePush() {
        return forcePush;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public java.util.List<String> getForcePushAccountIds() {
        return forcePushAccountIds;
    }

    public static final class V2NIMMessagePushConfigBuilder {
        /**
         * Each with method writes straight into this one config and returns the builder for
         * chaining.
         */
        private final V2NIMMessagePushConfig target = new V2NIMMessagePushConfig();

        public static V2NIMMessagePushConfigBuilder builder() {
            return new V2NIMMessagePushConfigBuilder();
        }

        public V2NIMMessagePushConfigBuilder withPushEnabled(boolean pushEnabled) {
            target.pushEnabled = pushEnabled;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPushNickEnabled(boolean pushNickEnabled) {
            target.pushNickEnabled = pushNickEnabled;
            return this;
        }

        /**
         * Named withContent, without the push prefix, yet it sets pushContent; withPayload below
         * does the same for pushPayload.
         */
        public V2NIMMessagePushConfigBuilder withContent(String pushContent) {
            target.pushContent = pushContent;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPayload(String pushPayload) {
            target.pushPayload = pushPayload;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePush(boolean forcePush) {
            target.forcePush = forcePush;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePushContent(String forcePushContent) {
            target.forcePushContent = forcePushContent;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePushAccountIds(java.util.List<String> forcePushAccountIds) {
            target.forcePushAccountIds = forcePushAccountIds;
            return this;
        }

        /**
         * Returns that same target each time, so with calls after build alter the config already
         * handed out.
         */
        public V2NIMMessagePushConfig build() {
            return target;
        }
    }

}
