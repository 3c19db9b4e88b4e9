package com.netease.nimlib.sdk.misc.model;

/**
 * Whether logs hide personal fields.
 */
public class LogDesensitizationConfig {
    public boolean hideDownloadUrl;
}
