/*
 * Anti-spam options for a message, set only through the nested builder, since the outer class has
 * getters alone. Anti-spam starts enabled and the four strings start null.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * Anti-spam settings of a message.
 */
public class V2NIMMessageAntispamConfig implements java.io.Serializable {
    /**
     * Defaults to true, so a config built without withAntispamEnabled(false) keeps anti-spam on.
     */
    private boolean antispamEnabled = true;
    private String antispamBusinessId;
    private String antispamCustomMessage;
    private String antispamCheating;
    private String antispamExtension;

    public boolean isAntispamEnabled() {
        return antispamEnabled;
    }

    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }

    public String getAntispamCustomMessage() {
        return antispamCustomMessage;
    }

    public String getAntispamCheating() {
        return antispamCheating;
    }

    public String getAntispamExtension() {
        return antispamExtension;
    }

    public static final class V2NIMMessageAntispamConfigBuilder {
        /**
         * Created with the builder; every with method writes straight into it and returns the
         * builder for chaining.
         */
        private final V2NIMMessageAntispamConfig target = new V2NIMMessageAntispamConfig();

        /**
         * Static entry point, used as builder().withAntispamBusinessId(...).build(); each call
         * starts a fresh config with the defaults.
         */
        public static V2NIMMessageAntispamConfigBuilder builder() {
            return new V2NIMMessageAntispamConfigBuilder();
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamEnabled(boolean antispamEnabled) {
            target.antispamEnabled = antispamEnabled;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamBusinessId(String antispamBusinessId) {
            target.antispamBusinessId = antispamBusinessId;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamCustomMessage(String antispamCustomMessage) {
            target.antispamCustomMessage = antispamCustomMessage;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamCheating(String antispamCheating) {
            target.antispamCheating = antispamCheating;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamExtension(String antispamExtension) {
            target.antispamExtension = antispamExtension;
            return this;
        }

        /**
         * Hands out the builder's single target, so with calls made after build still change the
         * returned config, and a second build returns the same object.
         */
        public V2NIMMessageAntispamConfig build() {
            return target;
        }
    }

}
