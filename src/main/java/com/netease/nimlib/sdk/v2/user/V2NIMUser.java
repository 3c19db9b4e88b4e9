/*
 * Read-only profile view with getters only; changes to one's own profile go through
 * V2NIMUserService.updateSelfUserProfile.
 */
package com.netease.nimlib.sdk.v2.user;

/**
 * A user's profile.
 */
public interface V2NIMUser {
    String getAccountId();

    String getName();

    String getAvatar();

    String getSign();

    String getEmail();

    String getBirthday();

    String getMobile();

    int getGender();

    String getServerExtension();

    long getCreateTime();

    long getUpdateTime();
}
