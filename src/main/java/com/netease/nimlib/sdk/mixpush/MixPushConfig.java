package com.netease.nimlib.sdk.mixpush;

/**
 * Vendor push settings ({@code SDKOptions.mixPushConfig}).
 */
public class MixPushConfig {
}
