/*
 * Exercises the chatroom client against the in-process IMServer. setUp registers alice and bob,
 * creates room r1 named Room on the server and logs alice in. Each test then builds a fresh
 * V2NIMChatroomClient. The first test wires a client listener, a room listener and a queue
 * listener into one shared events list, enters the room, lets bob enter from the server side, and
 * offers then polls one queue element. The second test checks the failures for an unknown room and
 * for a queue call made without having entered. Every call takes one Result as both its success
 * and failure callback, read afterwards with get() or error().
 */
package com.netease.nimlib.v2.chatroom;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClient;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomQueueListener;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;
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
public class ChatroomClientTest {
    /**
     * Shared by the anonymous listeners and appended in arrival order, so the final assertion
     * checks both which callbacks ran and the order they ran in.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob");
        // The room must exist on the server before enter("r1") below; the second test relies on
        // "nowhere" not existing.
        IMServer.get().createChatroom("r1", "Room");
        ImClient.login("alice");
    }

    /** From the SDK: the room's member and queue events reach the listener sets. */
    @Test
    public void enterThenMemberAndQueueEventsReachListeners() throws Exception {
        V2NIMChatroomClient client = V2NIMChatroomClient.newInstance();
        client.addChatroomClientListener(new V2NIMChatroomClientListener() {
            @Override public void onChatroomEntered() { events.add("entered"); }
            @Override public void onChatroomKicked(V2NIMChatroomKickedInfo info) { }
        });
        client.getChatroomService().addChatroomListener(new V2NIMChatroomListener() {
            @Override public void onReceiveMessages(List messages) { }
            @Override public void onChatroomMemberEnter(V2NIMChatroomMember member) { events.add("enter " + member.getAccountId()); }
            @Override public void onChatroomMemberInfoUpdated(V2NIMChatroomMember member) { }
            @Override public void onSelfChatBannedUpdated(boolean chatBanned) { }
            @Override public void onChatroomChatBannedUpdated(boolean chatBanned) { }
            @Override public void onChatroomInfoUpdated(V2NIMChatroomInfo chatroomInfo) { }
            @Override public void onChatroomTagsUpdated(List<String> tags) { }
        });
        client.getChatroomQueueService().addQueueListener(new V2NIMChatroomQueueListener() {
            @Override public void onChatroomQueueOffered(V2NIMChatroomQueueElement e) { events.add("offered " + e.getKey()); }
            @Override public void onChatroomQueuePolled(V2NIMChatroomQueueElement e) { events.add("polled " + e.getValue()); }
            @Override public void onChatroomQueueDropped() { }
            @Override public void onChatroomQueuePartCleared(List<V2NIMChatroomQueueElement> elements) { }
            @Override public void onChatroomQueueBatchUpdated(List<V2NIMChatroomQueueElement> elements) { }
            @Override public void onChatroomQueueBatchOffered(List<V2NIMChatroomQueueElement> elements) { }
        });
        Result<V2NIMChatroomInfo> entered = new Result<>();
        // enter resolves with the room info, whose name is the one given to createChatroom in
        // setUp.
        client.enter("r1", entered, entered);
        assertEquals("Room", entered.get().getRoomName());

        // Bob enters through the server, not through a client, so his arrival reaches alice's room
        // listener as onChatroomMemberEnter and yields "enter bob"; the server-side callback
        // ignores what bob himself receives.
        IMServer.get().enterChatroom("bob", "r1", (type, data) -> { });
        Result<Void> offer = new Result<>();
        client.getChatroomQueueService().queueOffer("mic", "alice", offer, offer);
        offer.get();
        Result<V2NIMChatroomQueueElement> poll = new Result<>();
        // With a null key the poll takes the queued element; only one was offered, so it comes
        // back with key mic, and the listener logs its value alice.
        client.getChatroomQueueService().queuePoll(null, poll, poll);
        assertEquals("mic", poll.get().getKey());
        ImClient.idle();
        // The expected order follows the calls: entered from enter, then bob's arrival, then the
        // offer and the poll.
        assertEquals(List.of("entered", "enter bob", "offered mic", "polled alice"), events);

        Result<V2NIMChatroomQueueElement> empty = new Result<>();
        // The earlier poll emptied the queue, so polling again fails with 404.
        client.getChatroomQueueService().queuePoll(null, empty, empty);
        assertEquals(404, empty.error());
    }

    @Test
    public void unknownRoomsAndCallsBeforeEnteringFail() {
        V2NIMChatroomClient client = V2NIMChatroomClient.newInstance();
        Result<V2NIMChatroomInfo> unknown = new Result<>();
        client.enter("nowhere", unknown, unknown);
        assertEquals(404, unknown.error());
        Result<Void> offer = new Result<>();
        // This client's enter failed, so it is in no room, and the queue call is refused with 403
        // rather than 404.
        client.getChatroomQueueService().queueOffer("k", "v", offer, offer);
        assertEquals(403, offer.error());
    }
}
