package com.netease.nimlib.sdk;

/**
 * Where a recent contact's content text comes from.
 */
public enum RecentContactContentSource {
    MessageTypeTipPreferred
}
