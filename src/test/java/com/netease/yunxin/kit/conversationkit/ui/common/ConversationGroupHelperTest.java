/*
 * Tests ConversationGroupHelper, the shared facade over group and conversation calls, against
 * IMServer. setUp logs alice in with P2P conversations to bob, carol and dave, and tearDown logs
 * her out. Each call gets its own KitSession.Answer. Its get() or code() idles the main looper
 * once and then asserts success or failure, so each answer must arrive by the time the looper
 * drains. One test runs a group from creation through paging, renaming and deletion; the other
 * covers per-conversation failures and server errors.
 */
package com.netease.yunxin.kit.conversationkit.ui.common;

import static com.netease.yunxin.kit.conversationkit.ui.KitSession.p2p;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;
import com.netease.yunxin.kit.conversationkit.ui.KitSession.Answer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversation-group facade over the IM SDK's group and conversation services. */
@RunWith(RobolectricTestRunner.class)
public class ConversationGroupHelperTest {
  /**
   * The shared instance from getInstance; each test reaches it only through alice's session.
   */
  private final ConversationGroupHelper helper = ConversationGroupHelper.getInstance();

  @Before
  public void setUp() throws Exception {
    KitSession.loginAlice("bob", "carol", "dave");
  }

  @After
  public void tearDown() {
    KitSession.logout();
  }

  @Test
  public void groupLifecycleAndPagedConversations() {
    Answer<V2NIMConversationGroupResult> created = new Answer<>();
    // A group starting with two of alice's three conversations.
    helper.createConversationGroup("Work", null, Arrays.asList(p2p("bob"), p2p("carol")), created);
    String groupId = created.get().getGroup().getGroupId();

    Answer<V2NIMConversationResult> first = new Answer<>();
    // Offset 0 and limit 1 over two conversations return one, with more still to come.
    helper.getConversationListByGroupId(groupId, 0, 1, first);
    assertEquals(1, first.get().getConversationList().size());
    assertFalse(first.value.isFinished());
    Answer<V2NIMConversationResult> second = new Answer<>();
    // Paging continues from the offset the first page returned; the second page holds the last
    // conversation and reports finished.
    helper.getConversationListByGroupId(groupId, first.value.getOffset(), 1, second);
    assertTrue(second.get().isFinished());

    Answer<Void> renamed = new Answer<>();
    helper.updateConversationGroup(groupId, "Team", null, renamed);
    renamed.get();
    Answer<List<V2NIMConversationGroup>> groups = new Answer<>();
    helper.getConversationGroupList(groups);
    // With one group, index 0 is the renamed group.
    assertEquals("Team", groups.get().get(0).getName());

    Answer<Void> deleted = new Answer<>();
    helper.deleteConversationGroup(groupId, deleted);
    deleted.get();
    Answer<List<V2NIMConversationGroup>> none = new Answer<>();
    helper.getConversationGroupList(none);
    // After deletion the group list is empty.
    assertTrue(none.get().isEmpty());
  }

  @Test
  public void perConversationFailuresAndServerErrors() {
    Answer<V2NIMConversationGroupResult> created = new Answer<>();
    // A null conversation list creates an empty group.
    helper.createConversationGroup("Work", null, null, created);
    String groupId = created.get().getGroup().getGroupId();

    // One unknown conversation fails alone; the others join and are not reported.
    Answer<List<V2NIMConversationOperationResult>> added = new Answer<>();
    // nobody has no conversation with alice, so only that id fails; bob and dave join and are not
    // reported.
    helper.addConversationsToGroup(
        groupId, Arrays.asList(p2p("bob"), p2p("nobody"), p2p("dave")), added);
    assertTrue(ConversationGroupHelper.hasFailedResult(added.get()));
    assertEquals(
        Collections.singletonList(p2p("nobody")),
        ConversationGroupHelper.getFailedConversationIds(added.value));
    // A null result list counts as no failure and gives an empty list of failed ids.
    assertFalse(ConversationGroupHelper.hasFailedResult(null));
    assertTrue(ConversationGroupHelper.getFailedConversationIds(null).isEmpty());

    Answer<List<V2NIMConversationOperationResult>> removed = new Answer<>();
    // Removing bob leaves dave as the group's only member, as the next checks show.
    helper.removeConversationsFromGroup(groupId, Collections.singletonList(p2p("bob")), removed);
    assertFalse(ConversationGroupHelper.hasFailedResult(removed.get()));
    Answer<V2NIMConversationResult> left = new Answer<>();
    helper.getConversationListByGroupId(groupId, 0, 50, left);
    assertEquals(p2p("dave"), left.get().getConversationList().get(0).getConversationId());
    assertEquals(1, left.value.getConversationList().size());

    // The server's error code reaches the callback; an empty name is refused.
    Answer<Void> missing = new Answer<>();
    // An unknown group id must reach the callback as a nonzero error code.
    helper.deleteConversationGroup("no-such-group", missing);
    assertTrue(missing.code() != 0);
    Answer<Void> emptyName = new Answer<>();
    // Renaming to an empty string is refused with a nonzero code.
    helper.updateConversationGroup(groupId, "", null, emptyName);
    assertTrue(emptyName.code() != 0);
  }
}
