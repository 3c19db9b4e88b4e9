package com.netease.nimlib.sdk.sync;

/**
 * Data synchronised after login.
 */
public class SyncConfig {
    private final boolean syncTeamMembers;

    private SyncConfig(Builder builder) {
        this.syncTeamMembers = builder.syncTeamMembers;
    }

    public boolean isSyncTeamMembers() {
        return syncTeamMembers;
    }

    public static class Builder {
        private boolean syncTeamMembers = true;

        public Builder setSyncTeamMembers(boolean syncTeamMembers) {
            this.syncTeamMembers = syncTeamMembers;
            return this;
        }

        public SyncConfig build() {
            return new SyncConfig(this);
        }
    }
}
