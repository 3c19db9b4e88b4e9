package com.netease.nimlib.sdk.misc.model;

/**
 * Which personal fields logs hide ({@code SDKOptions.logDesensitizationConfig}).
 */
public class LogDesensitizationConfig {
}
