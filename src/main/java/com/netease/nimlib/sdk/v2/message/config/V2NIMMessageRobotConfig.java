/*
 * Holds four robot-related strings for a message and exposes them only through getters. Values are
 * set solely through the nested builder, which creates one instance up front and writes straight
 * into its private fields. Any field the builder never sets stays null.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * Robot settings of a message.
 */
public class V2NIMMessageRobotConfig implements java.io.Serializable {
    private String accountId;
    private String topic;
    private String function;
    private String customContent;

    public String getAccountId() {
        return accountId;
    }

    public String getTopic() {
        return topic;
    }

    public String getFunction() {
        return function;
    }

    public String getCustomContent() {
        return customContent;
    }

    public static final class V2NIMMessageRobotConfigBuilder {
        /**
         * This is the single instance that every with-call mutates. build hands out this same
         * object without copying it, so a with-call made after build still changes a config
         * already returned, and calling build twice returns the identical instance.
         */
        private final V2NIMMessageRobotConfig target = new V2NIMMessageRobotConfig();

        public static V2NIMMessageRobotConfigBuilder builder() {
            return new V2NIMMessageRobotConfigBuilder();
        }

        public V2NIMMessageRobotConfigBuilder withAccountId(String accountId) {
            target.accountId = accountId;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withTopic(String topic) {
            target.topic = topic;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withFunction(String function) {
            target.function = function;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withCustomContent(String customContent) {
            target.customContent = customContent;
            return this;
        }

        public V2NIMMessageRobotConfig build() {
            return target;
        }
    }

}
