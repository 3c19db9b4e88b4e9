package com.netease.nimlib.sdk.v2.subscription;

/** Hears a subscribed account come online or go offline. */
public interface V2NIMSubscribeListener {
    void onUserStatusChanged(String accountId, boolean online);
}
