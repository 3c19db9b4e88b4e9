package com.netease.nimlib.sdk.mixpush;

/**
 * Base of the app's Honor push receiver: HonorPush hands it each new token.
 */
public abstract class HonorPushMessageService {
    public void onNewToken(String token) {
    }
}
