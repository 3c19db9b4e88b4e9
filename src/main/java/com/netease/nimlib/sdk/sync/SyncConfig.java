package com.netease.nimlib.sdk.sync;

/**
 * Data synchronised after login ({@code SDKOptions.syncConfig}), made by its {@link Builder}.
 */
public class SyncConfig {
    private SyncConfig() {
    }

    public static class Builder {
        public SyncConfig build() {
            return new SyncConfig();
        }
    }
}
