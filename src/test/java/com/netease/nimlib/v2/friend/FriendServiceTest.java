/*
 * Tests the friend service and custom notifications against the in-process IMServer, with alice
 * logged in. setUp registers a friend listener that turns added and rejected callbacks into
 * strings in events. add sends a friend request with the postscript hi and returns the result
 * code, which is 0 on success in these tests. Answers and notifications from other accounts are
 * issued on the server side and followed by ImClient.idle() before the checks.
 */
package com.netease.nimlib.v2.friend;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import imserver.IMServer;

@RunWith(RobolectricTestRunner.class)
public class FriendServiceTest {
    private final V2NIMFriendService friends = NIMClient.getService(V2NIMFriendService.class);
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
        friends.addFriendListener(new V2NIMFriendListener() {
            @Override
            public void onFriendAdded(V2NIMFriend friend) {
                events.add("added " + friend.getAccountId());
            }

            @Override
            public void onFriendAddRejected(V2NIMFriendAddApplication rejection) {
                events.add("rejected by " + rejection.getOperatorAccountId() + ": " + rejection.getPostscript());
            }
        });
    }

    /**
     * Returns the code instead of the value, so callers can compare success (0) and every failure
     * code the same way.
     */
    private int add(String account, V2NIMFriendAddMode mode) {
        Result<Void> r = new Result<>();
        friends.addFriend(account, new V2NIMFriendAddParams(mode, "hi"), r, r);
        return r.code();
    }

    /** A request becomes a friendship once accepted; a rejection comes back with its words. */
    @Test
    public void requestsAreAcceptedOrRejected() throws Exception {
        // In apply mode the request only waits for an answer; no added event fires until bob
        // accepts.
        assertEquals(0, add("bob", V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_APPLY));
        assertEquals(0, add("carol", V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_APPLY));
        // bob accepts with no words; carol rejects with the postscript no, which the rejection
        // callback reports back.
        IMServer.get().answerFriendApplication("bob", "alice", true, null);
        IMServer.get().answerFriendApplication("carol", "alice", false, "no");
        ImClient.idle();

        assertEquals(List.of("added bob", "rejected by carol: no"), events);
        Result<List<V2NIMFriend>> list = new Result<>();
        friends.getFriendList(list, list);
        // Only bob became a friend, so he is first in the list.
        assertEquals("bob", list.get().get(0).getAccountId());
        Result<V2NIMFriendAddApplicationResult> applications = new Result<>();
        friends.getAddApplicationList(applications, applications);
        // The first listed application has rejected status, which comes from carol's answer.
        assertEquals(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED,
                applications.get().getInfos().get(0).getStatus());
        // bob is already a friend, so adding him again fails with 417.
        assertEquals(417, add("bob", V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD));
    }

    @Test
    public void selfUnknownAndBlockingAccountsCannotBeAdded() throws Exception {
        // Adding oneself is an invalid parameter.
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), add("alice", V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD));
        assertEquals(404, add("nobody", V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD));
        // bob blocks alice on the server, and alice's later request to bob fails with the code
        // 102426.
        IMServer.get().addToBlockList("bob", "alice");
        assertEquals(102426, add("bob", V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_APPLY));
    }

    /** A custom notification from a peer reaches the listener; none can go to an unknown account. */
    @Test
    public void customNotifications() throws Exception {
        V2NIMNotificationService notifications = NIMClient.getService(V2NIMNotificationService.class);
        List<V2NIMCustomNotification> received = new ArrayList<>();
        // The method reference appends every notification of each callback batch.
        notifications.addNotificationListener(received::addAll);
        // The second argument is the conversation id as bob sees it.
        IMServer.get().sendCustomNotification("bob", "bob|1|alice", "ring");
        ImClient.idle();
        assertEquals("bob", received.get(0).getSenderId());
        assertEquals("ring", received.get(0).getContent());

        Result<Void> unknown = new Result<>();
        // The conversation id names an account that was never registered, so sending fails with
        // 404.
        notifications.sendCustomNotification("alice|1|nobody", "ring", unknown, unknown);
        assertEquals(404, unknown.error());
    }
}
