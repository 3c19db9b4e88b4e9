/*
 * Tests conversation groups, conversation ordering and local conversations against the in-process
 * IMServer, with alice logged in. setUp creates p2p conversations with bob and carol, and the
 * group tests move these into and out of a group. inGroup reads a group's members back through the
 * conversation service's option query, and ids reduces conversations to their ids so the lists can
 * be compared. The lifecycle test also records two kinds of group listener callback. The last test
 * checks that a message pushed by the server updates the local conversation record and its unread
 * count.
 */
package com.netease.nimlib.v2.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMLocalConversationResult;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.option.V2NIMConversationOption;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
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
public class ConversationGroupServiceTest {
    private final V2NIMConversationGroupService groups = NIMClient.getService(V2NIMConversationGroupService.class);
    private final V2NIMConversationService conversations = NIMClient.getService(V2NIMConversationService.class);
    private String bob;
    private String carol;

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
        // Conversation ids built from account ids; the group, stick-top and list calls all take
        // these ids rather than account names.
        bob = V2NIMConversationIdUtil.p2pConversationId("bob");
        carol = V2NIMConversationIdUtil.p2pConversationId("carol");
        for (String id : Arrays.asList(bob, carol)) {
            Result<V2NIMConversation> created = new Result<>();
            conversations.createConversation(id, created, created);
            // Reading each result makes setUp confirm that both conversations exist before any
            // test uses them.
            created.get();
        }
    }

    private List<V2NIMConversation> inGroup(String groupId) {
        Result<V2NIMConversationResult> r = new Result<>();
        // Offset 0 and limit 10 cover the two conversations from setUp; the option filters by the
        // single group id and leaves its other fields as null and false.
        conversations.getConversationListByOption(0, 10,
                new V2NIMConversationOption(null, false, Collections.singletonList(groupId)), r, r);
        return r.get().getConversationList();
    }

    /** Create a group with conversations, move them in and out, rename and delete it. */
    @Test
    public void groupLifecycle() {
        List<String> events = new ArrayList<>();
        groups.addConversationGroupListener(new V2NIMConversationGroupListener() {
            @Override
            public void onConversationGroupCreated(V2NIMConversationGroup group) {
                events.add("created " + group.getName());
            }

            @Override
            public void onConversationsRemovedFromGroup(String groupId, List<String> ids) {
                events.add("removed " + ids.size());
            }
        });
        // No account named nobody was registered, so this conversation id cannot join a group.
        String missing = V2NIMConversationIdUtil.p2pConversationId("nobody");
        Result<V2NIMConversationGroupResult> created = new Result<>();
        // Creation still succeeds with partly bad input: the group holds bob only, and the missing
        // id comes back in the failed list.
        groups.createConversationGroup("work", null, Arrays.asList(bob, missing), created, created);
        String groupId = created.get().getGroup().getGroupId();
        assertEquals(missing, created.get().getFailedList().get(0).getConversationId());
        assertEquals(Collections.singletonList(bob), ids(inGroup(groupId)));

        Result<List<V2NIMConversationOperationResult>> added = new Result<>();
        // One result per id, in input order: carol gets code 0 and the missing id gets 404.
        groups.addConversationsToGroup(groupId, Arrays.asList(carol, missing), added, added);
        assertEquals(0, added.get().get(0).getError().getCode());
        assertEquals(404, added.get().get(1).getError().getCode());
        Result<List<V2NIMConversationOperationResult>> removed = new Result<>();
        groups.removeConversationsFromGroup(groupId, Collections.singletonList(bob), removed, removed);
        removed.get();
        // Removing bob leaves carol, added in the previous step, as the only member.
        assertEquals(Collections.singletonList(carol), ids(inGroup(groupId)));

        Result<Void> renamed = new Result<>();
        groups.updateConversationGroup(groupId, "home", null, renamed, renamed);
        renamed.get();
        Result<List<V2NIMConversationGroup>> list = new Result<>();
        groups.getConversationGroupList(list, list);
        // Only one group exists, so index 0 is the renamed one.
        assertEquals("home", list.get().get(0).getName());

        Result<Void> deleted = new Result<>();
        groups.deleteConversationGroup(groupId, deleted, deleted);
        deleted.get();
        // After deletion, filtering by the old group id matches no conversation.
        assertTrue(inGroup(groupId).isEmpty());
        // Only the two overridden callbacks record anything, so adding, renaming and deleting add
        // no events; "removed 1" counts bob alone.
        assertEquals(Arrays.asList("created work", "removed 1"), events);
    }

    @Test
    public void invalidNamesAndUnknownGroupsFail() {
        Result<V2NIMConversationGroupResult> noName = new Result<>();
        // An empty name is rejected as an invalid parameter before anything is created.
        groups.createConversationGroup("", null, null, noName, noName);
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), noName.error());
        Result<Void> unknown = new Result<>();
        // No group with id 42 exists, so the update fails with 404.
        groups.updateConversationGroup("42", "x", null, unknown, unknown);
        assertEquals(404, unknown.error());
    }

    /** Pinned conversations come first, then the most recently updated. */
    @Test
    public void stickTopOrdersConversations() {
        Result<Void> stick = new Result<>();
        // Pinning bob puts his conversation first, ahead of carol's, which was created after it.
        conversations.stickTopConversation(bob, true, stick, stick);
        stick.get();
        Result<V2NIMConversationResult> page = new Result<>();
        // A page of one: bob comes first, and isFinished false says more conversations remain.
        conversations.getConversationList(0, 1, page, page);
        assertEquals(Collections.singletonList(bob), ids(page.get().getConversationList()));
        assertEquals(false, page.get().isFinished());
        Result<V2NIMConversationResult> next = new Result<>();
        // The next page starts at the offset returned by the first page; it yields carol and ends
        // the list.
        conversations.getConversationList(page.get().getOffset(), 1, next, next);
        assertEquals(Collections.singletonList(carol), ids(next.get().getConversationList()));
        assertEquals(true, next.get().isFinished());
    }

    /** Local conversations are the same records: a received message changes one and its unread. */
    @Test
    public void localConversationsFollowReceivedMessages() throws Exception {
        V2NIMLocalConversationService local = NIMClient.getService(V2NIMLocalConversationService.class);
        List<Integer> unread = new ArrayList<>();
        local.addConversationListener(new V2NIMLocalConversationListener() {
            @Override
            public void onConversationChanged(List<V2NIMLocalConversation> changed) {
                // Records the unread count of the first changed conversation in each callback; the
                // one incoming message changes bob's conversation only.
                unread.add(changed.get(0).getUnreadCount());
            }
        });
        // The third argument is the conversation id as bob sees it; alice receives the message in
        // her conversation with bob.
        IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hi"), "bob|1|alice");
        ImClient.idle();
        assertEquals(Collections.singletonList(1), unread);
        // Total unread over all local conversations equals the single unread message.
        assertEquals(1, local.getTotalUnreadCount());

        Result<Void> cleared = new Result<>();
        // Once cleared, bob's conversation still lists first and reports zero unread.
        local.clearUnreadCountByIds(Collections.singletonList(bob), cleared, cleared);
        cleared.get();
        Result<V2NIMLocalConversationResult> page = new Result<>();
        local.getConversationList(0, 10, page, page);
        assertEquals(bob, page.get().getConversationList().get(0).getConversationId());
        assertEquals(0, page.get().getConversationList().get(0).getUnreadCount());
    }

    /**
     * Keeps the input order, so the assertions check ordering as well as membership.
     */
    private static List<String> ids(List<V2NIMConversation> list) {
        List<String> ids = new ArrayList<>();
        for (V2NIMConversation c : list) {
            ids.add(c.getConversationId());
        }
        return ids;
    }
}
