/*
 * Seven on/off switches for how a message is delivered and stored, set through the nested builder;
 * the outer class has only getters. Six switches start on and read receipts start off.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * Delivery and storage switches of a message.
 */
public class V2NIMMessageConfig implements java.io.Serializable {
    /**
     * The only switch that starts false: read receipts stay off unless
     * withReadReceiptEnabled(true) is called.
     */
    private boolean readReceiptEnabled;
    /**
     * This and the five below start true, so builder().build() alone yields history, roaming,
     * online sync, offline delivery, unread counting and last-message updates all enabled.
     */
    private boolean lastMessageUpdateEnabled = true;
    private boolean historyEnabled = true;
    private boolean roamingEnabled = true;
    private boolean onlineSyncEnabled = true;
    private boolean offlineEnabled = true;
    private boolean unreadEnabled = true;

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    public boolean isLastMessageUpdateEnabled() {
        return lastMessageUpdateEnabled;
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public boolean isRoamingEnabled() {
        return roamingEnabled;
    }

    public boolean isOnlineSyncEnabled() {
        return onlineSyncEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public boolean isUnreadEnabled() {
        return unreadEnabled;
    }

    public static final class V2NIMMessageConfigBuilder {
        /**
         * One config per builder; each with call sets a field on it directly and returns the
         * builder.
         */
        private final V2NIMMessageConfig target = new V2NIMMessageConfig();

        /**
         * Each call gives a new builder and so a new config holding the defaults.
         */
        public static V2NIMMessageConfigBuilder builder() {
            return new V2NIMMessageConfigBuilder();
        }

        public V2NIMMessageConfigBuilder withReadReceiptEnabled(boolean readReceiptEnabled) {
            target.readReceiptEnabled = readReceiptEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withLastMessageUpdateEnabled(boolean lastMessageUpdateEnabled) {
            target.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withHistoryEnabled(boolean historyEnabled) {
            target.historyEnabled = historyEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withRoamingEnabled(boolean roamingEnabled) {
            target.roamingEnabled = roamingEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withOnlineSyncEnabled(boolean onlineSyncEnabled) {
            target.onlineSyncEnabled = onlineSyncEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withOfflineEnabled(boolean offlineEnabled) {
            target.offlineEnabled = offlineEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withUnreadEnabled(boolean unreadEnabled) {
            target.unreadEnabled = unreadEnabled;
            return this;
        }

        /**
         * Returns the builder's one target rather than a copy, so later with calls on the same
         * builder still change it.
         */
        public V2NIMMessageConfig build() {
            return target;
        }
    }

}
