/*
 * Tests read receipts in p2p and team conversations through the SDK's message service and
 * MessageReceiptImpl, against the in-process IMServer, with alice logged in. One test drives the
 * app itself. It starts an AppServer, logs a user Dan in through the login screen and opens the
 * chat with bob. It then checks the read mark drawn on each message row as bob sends receipts,
 * including a receipt bob sends while Dan is logged out. createTeam and send build a team with bob
 * and carol and send text messages, optionally asking for receipts, while the team tests toggle
 * the SDK option enableTeamMsgAck.
 */
package com.netease.nimlib.v2.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.nimlib.SdkState;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MessageReceiptHelper;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;
import imserver.IMServer;

/** Read receipts through the app's SDK: v2.l.MessageReceiptImpl over the biz dispatcher to the IM server. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest {
    /**
     * Codes taken from the SDK enum, so the assertions compare the plain numbers that
     * Result.error() returns.
     */
    private static final int INVALID = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode();
    private static final int ILLEGAL_STATE = V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode();
    private static final int MISUSE = V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode();

    private final V2NIMMessageService messages = NIMClient.getService(V2NIMMessageService.class);

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
    }

    @Test
    public void p2pReceiptsBothWays() throws Exception {
        // sendMessage returns bob's copy; its client id is used to fetch alice's copy, which is
        // the one alice can acknowledge.
        V2NIMMessage fromBob = IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hi"), "bob|1|alice");
        V2NIMMessage received = IMServer.get().getMessagesByIds("alice", Collections.singletonList(fromBob.getMessageClientId())).get(0);
        assertFalse(MessageReceiptImpl.isP2PMessageReceiptSent(received));

        Result<Void> sent = new Result<>();
        messages.sendP2PMessageReceipt(received, sent, sent);
        sent.get();
        assertTrue(MessageReceiptImpl.isP2PMessageReceiptSent(received));
        // The server keeps alice's receipt in bob's conversation with her, stamped with the create
        // time of the message it acknowledges.
        assertEquals(fromBob.getCreateTime(), IMServer.get().getP2PReceipt("bob", "bob|1|alice").getTimestamp());

        V2NIMMessage mine = send("hello bob", V2NIMConversationIdUtil.p2pConversationId("bob"), false);
        assertFalse(messages.isPeerRead(mine));
        // bob acknowledges his own copy of alice's message, fetched by the client id both copies
        // share.
        IMServer.get().sendP2PReceipt("bob", IMServer.get().getMessagesByIds("bob", Collections.singletonList(mine.getMessageClientId())).get(0));
        ImClient.idle();
        assertTrue(messages.isPeerRead(mine));
        // Besides isPeerRead, the receipt helper stores bob's receipt time as the create time of
        // the acknowledged message.
        assertEquals(mine.getCreateTime(), MessageReceiptHelper.getReceivedReceiptTime("bob"));
        Result<V2NIMP2PMessageReadReceipt> receipt = new Result<>();
        messages.getP2PMessageReceipt(mine.getConversationId(), receipt, receipt);
        assertEquals(mine.getCreateTime(), receipt.get().getTimestamp());

        Result<Void> own = new Result<>();
        // Alice cannot acknowledge a message she sent herself.
        messages.sendP2PMessageReceipt(mine, own, own);
        assertEquals(INVALID, own.error());
        Result<V2NIMP2PMessageReadReceipt> team = new Result<>();
        // A team conversation has no p2p receipt, so the query is an invalid parameter.
        messages.getP2PMessageReceipt(V2NIMConversationIdUtil.teamConversationId("1"), team, team);
        assertEquals(INVALID, team.error());
    }

    /**
     * From the app's start, on the chat page: my message shows unread, then read once Bob reads it;
     * one that Bob read while I was logged out shows read after my next login.
     */
    @Test
    public void peerReadShowsOnTheChatPageAlsoAfterTheNextLogin() throws Exception {
        AppServer app = new AppServer();
        try {
            String address = app.start();
            // addUser returns Dan's id, and the next line uses it as Dan's IM account.
            String dan = String.valueOf(app.addUser("13800000019", "pw", "Dan"));
            // Makes bob Dan's friend directly on the server, so that chatWithBob, which opens the
            // chat with the first friend, reaches bob.
            IMServer.get().addFriend(dan, "bob",
                    new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, ""));
            ChatActivity chat = chatWithBob(address);
            ((EditText) chat.findViewById(R.id.chat_message_input_et)).setText("read me");
            chat.findViewById(R.id.chat_message_send_btn).performClick();
            RecyclerView list = chat.findViewById(R.id.messageView);
            // The send completes asynchronously, so the test waits for the row before reading its
            // mark.
            Await.until(() -> list.getChildCount() == 1);
            assertEquals(R.drawable.ic_message_unread, mark(list, 0));
            bobReads(chat, 0);
            assertEquals(R.drawable.ic_message_read, mark(list, 0));

            ((EditText) chat.findViewById(R.id.chat_message_input_et)).setText("read me later");
            chat.findViewById(R.id.chat_message_send_btn).performClick();
            Await.until(() -> list.getChildCount() == 2);
            assertEquals(R.drawable.ic_message_unread, mark(list, 1));
            // bob reads the second message only after Dan logs out, so its read mark has to appear
            // through the next login, not through a live update.
            ImClient.logout();
            bobReads(chat, 1);

            // A fresh login and a new chat page; the second row now shows the read mark.
            RecyclerView again = chatWithBob(address).findViewById(R.id.messageView);
            Await.until(() -> again.getChildCount() == 2);
            assertEquals(R.drawable.ic_message_read, mark(again, 1));
        } finally {
            // Stops the app server even when an assertion fails.
            app.stop();
        }
    }

    /** Dan logs in through the login screen; main screen, contact tab, Bob, chat. */
    private static ChatActivity chatWithBob(String address) {
        Intent main = LoginSteps.login(address, "13800000019", "pw");
        return ChatPageTest.chatWithFirstFriend(Robolectric.buildActivity(MainActivity.class, main).setup().get());
    }

    /** Bob reads the message of this row of Dan's chat page. */
    private static void bobReads(ChatActivity chat, int index) throws Exception {
        // Takes the client id of the message shown in this row and fetches bob's copy by it, since
        // bob's receipt refers to his own copy.
        String clientId = chat.getChatFragment().getBinding().messageView.getMessageList().get(index)
                .getMessageData().getMessage().getMessageClientId();
        IMServer.get().sendP2PReceipt("bob",
                IMServer.get().getMessagesByIds("bob", Collections.singletonList(clientId)).get(0));
        ImClient.idle();
    }

    /** The read mark of the list's row at this position. */
    private static int mark(RecyclerView list, int position) {
        ImageView status = list.getChildAt(position).findViewById(R.id.ivStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Reads the drawable's resource id through Robolectric's shadow, so the caller can compare
        // it with the read and unread drawables.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void teamReceiptsNeedTheSwitchOneConversationAndOthersMessages() throws Exception {
        String teamConversation = createTeam();
        V2NIMMessage mine = send("all", teamConversation, true);
        // The app turns team receipts on (IMApplication); off, the SDK refuses them.
        SdkState.getOptions().enableTeamMsgAck = false;
        Result<Void> disabled = new Result<>();
        messages.sendTeamMessageReceipts(Collections.singletonList(mine), disabled, disabled);
        assertEquals(ILLEGAL_STATE, disabled.error());

        SdkState.getOptions().enableTeamMsgAck = true;
        Result<Void> own = new Result<>();
        messages.sendTeamMessageReceipts(Collections.singletonList(mine), own, own);
        // With the switch on, alice's own message is refused as an invalid parameter.
        assertEquals(INVALID, own.error());

        V2NIMMessage fromBob = IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("to all"),
                "bob|2|" + V2NIMConversationIdUtil.conversationTargetId(teamConversation));
        // Alice's copy of bob's team message, in a mutable list because carol's message is
        // appended later.
        List<V2NIMMessage> received = new ArrayList<>(IMServer.get().getMessagesByIds("alice", Collections.singletonList(fromBob.getMessageClientId())));
        Result<Void> read = new Result<>();
        messages.sendTeamMessageReceipts(received, read, read);
        read.get();
        assertEquals(Collections.singletonList("alice"), IMServer.get()
                .getTeamReceiptDetail("bob", fromBob, null).getReadAccountList());
        // After the first receipt the server lists alice as a reader, but the local flag for the
        // message is still false.
        assertFalse(MsgDBHelper.hasSendTeamMsgAck(fromBob.getMessageClientId()));
        Result<Void> again = new Result<>();
        messages.sendTeamMessageReceipts(IMServer.get().getMessagesByIds("alice", Collections.singletonList(fromBob.getMessageClientId())), again, again);
        again.get();
        // Sending again with freshly fetched copies succeeds and leaves the local flag set.
        assertTrue(MsgDBHelper.hasSendTeamMsgAck(fromBob.getMessageClientId()));

        String otherTeam = createTeam();
        V2NIMMessage fromCarol = IMServer.get().sendMessage("carol", V2NIMMessageCreator.createTextMessage("x"),
                "carol|2|" + V2NIMConversationIdUtil.conversationTargetId(otherTeam));
        received.addAll(IMServer.get().getMessagesByIds("alice", Collections.singletonList(fromCarol.getMessageClientId())));
        Result<Void> two = new Result<>();
        // The list now mixes messages from two teams, and this call fails with misuse.
        messages.sendTeamMessageReceipts(received, two, two);
        assertEquals(MISUSE, two.error());
    }

    @Test
    public void ownTeamMessageCountsAndWhoRead() throws Exception {
        String teamConversation = createTeam();
        V2NIMMessage mine = send("all", teamConversation, true);
        // Only carol sends a receipt for alice's message; bob does not.
        IMServer.get().sendTeamReceipts("carol", Collections.singletonList(mine));

        Result<List<com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt>> counts = new Result<>();
        messages.getTeamMessageReceipts(Collections.singletonList(mine), counts, counts);
        // Of the two other members, carol has read and bob has not.
        assertEquals(1, counts.get().get(0).getReadCount());
        assertEquals(1, counts.get().get(0).getUnreadCount());
        assertEquals(teamConversation, counts.get().get(0).getConversationId());

        Result<com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail> detail = new Result<>();
        // The account set limits the detail to bob and carol.
        messages.getTeamMessageReceiptDetail(mine, new java.util.HashSet<>(Arrays.asList("bob", "carol")), detail, detail);
        assertEquals(Collections.singletonList("carol"), detail.get().getReadAccountList());
        assertEquals(Collections.singletonList("bob"), detail.get().getUnreadAccountList());

        V2NIMMessage noAck = send("plain", teamConversation, false);
        Result<com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail> notAsked = new Result<>();
        // The message was sent without asking for receipts, so the detail query fails with illegal
        // state; null leaves the account set out.
        messages.getTeamMessageReceiptDetail(noAck, null, notAsked, notAsked);
        assertEquals(ILLEGAL_STATE, notAsked.error());
    }

    private String createTeam() {
        V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
        params.setName("t");
        Result<V2NIMCreateTeamResult> team = new Result<>();
        // alice creates the team and invites bob and carol, giving the other members that the
        // receipt counts cover.
        NIMClient.getService(V2NIMTeamService.class).createTeam(params, Arrays.asList("bob", "carol"), null, team, team);
        return V2NIMConversationIdUtil.teamConversationId(team.get().getTeam().getTeamId());
    }

    private V2NIMMessage send(String text, String conversationId, boolean receipts) {
        V2NIMMessage message = V2NIMMessageCreator.createTextMessage(text);
        if (receipts) {
            // Only a message with read receipts enabled supports the team receipt queries; the one
            // sent without them gets illegal state in ownTeamMessageCountsAndWhoRead.
            message.setMessageConfig(V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder().withReadReceiptEnabled(true).build());
        }
        Result<V2NIMSendMessageResult> sent = new Result<>();
        messages.sendMessage(message, conversationId, null, sent, sent, null);
        return sent.get().getMessage();
    }
}
