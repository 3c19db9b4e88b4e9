/*
 * Asynchronous profile and block-list calls in which no method returns a value. Each hands its
 * result to a V2NIMSuccessCallback typed by what it yields, or its error to a
 * V2NIMFailureCallback. Pushed changes arrive separately on registered V2NIMUserListener objects.
 */
package com.netease.nimlib.sdk.v2.user;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;

import java.util.List;

/**
 * User profiles and the block list. Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMUserService {
    void getUserList(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUser>> success,
                     V2NIMFailureCallback failure);

    void getUserListFromCloud(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUser>> success,
                              V2NIMFailureCallback failure);

    void updateSelfUserProfile(V2NIMUserUpdateParams params, V2NIMSuccessCallback<Void> success,
                               V2NIMFailureCallback failure);

    /**
     * The block list comes back as account ids, whereas V2NIMUserListener.onBlockListAdded
     * delivers a full V2NIMUser.
     */
    void getBlockList(V2NIMSuccessCallback<List<String>> success, V2NIMFailureCallback failure);

    void addUserToBlockList(String accountId, V2NIMSuccessCallback<Void> success,
                            V2NIMFailureCallback failure);

    void removeUserFromBlockList(String accountId, V2NIMSuccessCallback<Void> success,
                                 V2NIMFailureCallback failure);

    /**
     * Pairs with removeUserListener; pass the same instance to stop its events.
     */
    void addUserListener(V2NIMUserListener listener);

    void removeUserListener(V2NIMUserListener listener);
}
