/*
 * Declares friend operations that report their outcome through a success or failure callback, plus
 * registration of a V2NIMFriendListener for pushed events. An incoming request arrives as a
 * V2NIMFriendAddApplication, and that same object is what the accept and reject calls take back.
 */
package com.netease.nimlib.sdk.v2.friend;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;

import java.util.List;

/**
 * Friends and friend requests. Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMFriendService {
    /**
     * params selects whether to add at once or to send a request, and carries an optional
     * postscript.
     */
    void addFriend(String accountId, V2NIMFriendAddParams params, V2NIMSuccessCallback<Void> success,
                   V2NIMFailureCallback failure);

    void deleteFriend(String accountId, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void acceptAddApplication(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> success,
                              V2NIMFailureCallback failure);

    /**
     * postscript is separate from the application's own postscript field.
     */
    void rejectAddApplication(V2NIMFriendAddApplication application, String postscript,
                              V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * Success receives the whole list in one call, not a page.
     */
    void getFriendList(V2NIMSuccessCallback<List<V2NIMFriend>> success, V2NIMFailureCallback failure);

    /** The requests sent to me and by me, newest first. */
    void getAddApplicationList(V2NIMSuccessCallback<V2NIMFriendAddApplicationResult> success,
                               V2NIMFailureCallback failure);

    /**
     * Listeners get the default no-op for any event they do not override.
     */
    void addFriendListener(V2NIMFriendListener listener);

    void removeFriendListener(V2NIMFriendListener listener);
}
