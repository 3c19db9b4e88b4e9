/*
 * Tests the message service against the in-process IMServer, with alice logged in. It covers
 * sending and receiving p2p messages, send failures, p2p and team read receipts, revoking,
 * pinning, local insertion and collections. send and list wrap sendMessage and getMessageList with
 * one Result as both callbacks, and list returns the newest message first. Messages from bob are
 * created on the server side, and where listeners or receipts matter they are followed by
 * ImClient.idle() before the checks.
 */
package com.netease.nimlib.v2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import imserver.IMServer;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
    private static final int INVALID = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode();
    private static final int ILLEGAL_STATE = V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode();

    private V2NIMMessageService messages;
    private String withBob;

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob", "carol");
        // Looked up in setUp after the accounts are registered and before alice logs in.
        messages = NIMClient.getService(V2NIMMessageService.class);
        ImClient.login("alice");
        withBob = V2NIMConversationIdUtil.p2pConversationId("bob");
    }

    /**
     * Returns the message from the send result, which carries the server id and the self flag that
     * the first test checks.
     */
    private V2NIMMessage send(String text, String conversationId) {
        Result<V2NIMSendMessageResult> r = new Result<>();
        messages.sendMessage(V2NIMMessageCreator.createTextMessage(text), conversationId, null, r, r, null);
        return r.get().getMessage();
    }

    /**
     * The limit caps how many of the newest messages come back; list(withBob, 1) returns one.
     */
    private List<V2NIMMessage> list(String conversationId, int limit) {
        V2NIMMessageListOption option = new V2NIMMessageListOption();
        option.setConversationId(conversationId);
        option.setLimit(limit);
        Result<List<V2NIMMessage>> r = new Result<>();
        messages.getMessageList(option, r, r);
        return r.get();
    }

    /** Sent and received messages, newest first, and the incoming one reaches the listener. */
    @Test
    public void sendAndReceiveP2PMessages() throws Exception {
        List<V2NIMMessage> received = new ArrayList<>();
        messages.addMessageListener(new V2NIMMessageListener() {
            @Override
            public void onReceiveMessages(List<V2NIMMessage> list) {
                received.addAll(list);
            }
        });
        V2NIMMessage sent = send("hi bob", withBob);
        assertNotNull(sent.getMessageServerId());
        assertTrue(sent.isSelf());

        IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hi alice"), "bob|1|alice");
        // The listener is checked only after ImClient.idle(), once bob's server-side send has been
        // handled.
        ImClient.idle();

        assertEquals("hi alice", received.get(0).getText());
        assertEquals(withBob, received.get(0).getConversationId());
        List<V2NIMMessage> history = list(withBob, 10);
        // Newest first: bob's later message comes before alice's.
        assertEquals(Arrays.asList("hi alice", "hi bob"), Arrays.asList(history.get(0).getText(), history.get(1).getText()));
        assertEquals(1, list(withBob, 1).size());
        Result<V2NIMConversation> conversation = new Result<>();
        NIMClient.getService(V2NIMConversationService.class).getConversation(withBob, conversation, conversation);
        // Only the incoming message counts as unread; alice's own does not.
        assertEquals(1, conversation.get().getUnreadCount());
    }

    @Test
    public void sendRejectsBadTargetsResendAndBlockedSender() throws Exception {
        Result<V2NIMSendMessageResult> badId = new Result<>();
        // A bare account id is not a conversation id, so the send is an invalid parameter.
        messages.sendMessage(V2NIMMessageCreator.createTextMessage("x"), "bob", null, badId, badId, null);
        assertEquals(INVALID, badId.error());

        Result<V2NIMSendMessageResult> noAccount = new Result<>();
        // dave was not registered in setUp, so the send fails with 404.
        messages.sendMessage(V2NIMMessageCreator.createTextMessage("x"), V2NIMConversationIdUtil.p2pConversationId("dave"), null, noAccount, noAccount, null);
        assertEquals(404, noAccount.error());

        V2NIMMessage message = V2NIMMessageCreator.createTextMessage("once");
        Result<V2NIMSendMessageResult> first = new Result<>();
        messages.sendMessage(message, withBob, null, first, first, null);
        first.get();
        Result<V2NIMSendMessageResult> twice = new Result<>();
        // The same message object, already sent once, is refused with illegal state.
        messages.sendMessage(message, withBob, null, twice, twice, null);
        assertEquals(ILLEGAL_STATE, twice.error());

        // bob blocks alice, so her next message fails with the code 102426.
        IMServer.get().addToBlockList("bob", "alice");
        Result<V2NIMSendMessageResult> blocked = new Result<>();
        messages.sendMessage(V2NIMMessageCreator.createTextMessage("x"), withBob, null, blocked, blocked, null);
        assertEquals(102426, blocked.error());
    }

    /** P2P receipts: the peer's receipt makes my earlier messages read, not later ones. */
    @Test
    public void p2pReadReceipts() throws Exception {
        V2NIMMessage first = send("one", withBob);
        // bob's copy of the first message, found by the client id both copies share.
        List<V2NIMMessage> bobView = IMServer.get().getMessagesByIds("bob", Collections.singletonList(first.getMessageClientId()));
        IMServer.get().sendP2PReceipt("bob", bobView.get(0));
        ImClient.idle();
        V2NIMMessage second = send("two", withBob);

        assertTrue(messages.isPeerRead(first));
        // The receipt covers only the first message; the second was sent after it and stays
        // unread.
        assertFalse(messages.isPeerRead(second));
        Result<V2NIMP2PMessageReadReceipt> receipt = new Result<>();
        messages.getP2PMessageReceipt(withBob, receipt, receipt);
        // The receipt's timestamp is the first message's create time.
        assertEquals(first.getCreateTime(), receipt.get().getTimestamp());

        Result<Void> ownMessage = new Result<>();
        // Alice cannot send a receipt for her own message.
        messages.sendP2PMessageReceipt(first, ownMessage, ownMessage);
        assertEquals(INVALID, ownMessage.error());
    }

    /** Team receipts: counts and who read, as members send theirs. */
    @Test
    public void teamReadReceipts() throws Exception {
        V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
        params.setName("t");
        Result<V2NIMCreateTeamResult> team = new Result<>();
        NIMClient.getService(V2NIMTeamService.class).createTeam(params, Arrays.asList("bob", "carol"), null, team, team);
        String teamConversation = V2NIMConversationIdUtil.teamConversationId(team.get().getTeam().getTeamId());
        V2NIMMessage asksReceipts = V2NIMMessageCreator.createTextMessage("all");
        // The message asks for read receipts, which the team receipt queries below rely on.
        asksReceipts.setMessageConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig.V2NIMMessageConfigBuilder
                .builder().withReadReceiptEnabled(true).build());
        Result<V2NIMSendMessageResult> sent = new Result<>();
        messages.sendMessage(asksReceipts, teamConversation, null, sent, sent, null);
        V2NIMMessage message = sent.get().getMessage();

        IMServer.get().sendTeamReceipts("bob", Collections.singletonList(message));
        Result<List<V2NIMTeamMessageReadReceipt>> receipts = new Result<>();
        messages.getTeamMessageReceipts(Collections.singletonList(message), receipts, receipts);
        assertEquals(1, receipts.get().get(0).getReadCount());
        // The two other members split into bob, who read, and carol, who did not.
        assertEquals(1, receipts.get().get(0).getUnreadCount());
        Result<V2NIMTeamMessageReadReceiptDetail> detail = new Result<>();
        // With a null account set, the detail covers both other members.
        messages.getTeamMessageReceiptDetail(message, null, detail, detail);
        assertEquals(Collections.singletonList("bob"), detail.get().getReadAccountList());
        assertEquals(Collections.singletonList("carol"), detail.get().getUnreadAccountList());

        Result<List<V2NIMTeamMessageReadReceipt>> p2p = new Result<>();
        // A p2p message in a team receipt query is an invalid parameter.
        messages.getTeamMessageReceipts(Collections.singletonList(send("p2p", withBob)), p2p, p2p);
        assertEquals(INVALID, p2p.error());
    }

    @Test
    public void revokePinsAndLocalMessages() throws Exception {
        V2NIMMessage mine = send("mine", withBob);
        IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("bob's"), "bob|1|alice");
        // Newest first, so index 0 is bob's message.
        V2NIMMessage bobs = list(withBob, 10).get(0);

        Result<Void> notSender = new Result<>();
        // Only the sender may revoke, so revoking bob's message fails with 403.
        messages.revokeMessage(bobs, null, notSender, notSender);
        assertEquals(403, notSender.error());
        Result<Void> revoke = new Result<>();
        messages.revokeMessage(mine, null, revoke, revoke);
        revoke.get();
        // After the revoke, only bob's message remains in history.
        assertEquals(1, list(withBob, 10).size());

        Result<Void> pin = new Result<>();
        // Pinning is not limited to the sender: alice pins bob's message.
        messages.pinMessage(bobs, "ext", pin, pin);
        pin.get();
        Result<Void> again = new Result<>();
        messages.pinMessage(bobs, "ext", again, again);
        // Pinning the same message a second time fails with 417.
        assertEquals(417, again.error());
        Result<List<V2NIMMessagePin>> pins = new Result<>();
        messages.getPinnedMessageList(withBob, pins, pins);
        // The pin records alice, who pinned it, as its operator.
        assertEquals("alice", pins.get().get(0).getOperatorId());

        Result<V2NIMMessage> local = new Result<>();
        messages.insertMessageToLocal(V2NIMMessageCreator.createTextMessage("tip"), withBob, null, 0, local, local);
        local.get();
        // The locally inserted tip becomes the newest entry in history.
        assertEquals("tip", list(withBob, 10).get(0).getText());
    }

    /** A collection with a unique id is stored once; removal counts what it removed. */
    @Test
    public void collections() {
        // Both additions use the same params, including the unique id u1, and they yield one
        // collection with a single id.
        V2NIMAddCollectionParams params = new V2NIMAddCollectionParams(1, "data", null, "u1");
        Result<V2NIMCollection> first = new Result<>();
        messages.addCollection(params, first, first);
        Result<V2NIMCollection> second = new Result<>();
        messages.addCollection(params, second, second);
        assertEquals(first.get().getCollectionId(), second.get().getCollectionId());

        Result<Integer> removed = new Result<>();
        // Both list entries are the same collection, so removal reports 1, not 2.
        messages.removeCollections(Arrays.asList(first.get(), second.get()), removed, removed);
        assertEquals(Integer.valueOf(1), removed.get());

        Result<V2NIMCollection> invalid = new Result<>();
        // These params have 0 as their first argument and no unique id, and the call fails as an
        // invalid parameter.
        messages.addCollection(new V2NIMAddCollectionParams(0, "data", null, null), invalid, invalid);
        assertEquals(INVALID, invalid.error());
    }
}
