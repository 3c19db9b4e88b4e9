package com.netease.nimlib.sdk.v2.user;

import java.util.List;

/**
 * User events. Every method has an empty default, so a listener overrides only what it needs.
 */
public interface V2NIMUserListener {
    default void onUserProfileChanged(List<V2NIMUser> users) {
    }

    default void onBlockListAdded(V2NIMUser user) {
    }

    default void onBlockListRemoved(String accountId) {
    }
}
