package com.netease.nimlib.sdk.uinfo.model;

/**
 * A user's profile in the v1 API.
 */
public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
