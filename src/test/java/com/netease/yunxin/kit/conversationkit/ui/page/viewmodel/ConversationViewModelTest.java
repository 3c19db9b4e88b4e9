/*
 * Checks that the conversation list view model pages through the "all" conversations and drops a
 * superseded query. Alice logs in with 55 peers plus one group. The group query is started, then
 * overtaken by the "all" query before the main looper runs. Every result the view model posts is
 * recorded in order, and the test asserts on the page types, the page sizes, hasMore and that no
 * id is repeated across pages.
 */
package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

import imserver.IMServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paging rules: a query's stale pages are dropped, pages follow on without repeating rows. */
@RunWith(RobolectricTestRunner.class)
public class ConversationViewModelTest {

  @After
  public void tearDown() {
    // Runs after each test so that a logged-in session does not carry into the next test.
    KitSession.logout();
  }

  @Test
  public void staleGroupPageIsDroppedAndPagesFollowOnWithoutRepeats() throws Exception {
    // 55 peers give a full first page of 50 and a second page of 5.
    String[] peers = new String[55];
    for (int i = 0; i < peers.length; i++) {
      peers[i] = "peer" + i;
    }
    KitSession.loginAlice(peers);
    String work =
        IMServer.get()
            .createGroup("alice", "Work", null, Collections.singletonList(KitSession.p2p("peer0")))
            .getGroup()
            .getGroupId();
    KitSession.idle();
    ConversationViewModel viewModel = new ConversationViewModel();
    List<FetchResult<List<ConversationBean>>> heard = new ArrayList<>();
    // observeForever needs no lifecycle owner, so each result the view model posts lands in heard,
    // in order.
    viewModel.getQueryLiveData().observeForever(heard::add);

    // The group's query is overtaken by the "all" query before its answer is handed on.
    viewModel.getConversationList(work);
    // Both queries are issued before the looper runs, so only the later one's answer should be
    // delivered.
    viewModel.getConversationList(null);
    KitSession.idle();
    // Exactly one delivery means the group query's result was dropped.
    assertEquals(1, heard.size());
    assertEquals(FetchResult.FetchType.Init, heard.get(0).getType());
    assertEquals(50, heard.get(0).getData().size());
    assertTrue(viewModel.hasMore());

    viewModel.loadMore();
    KitSession.idle();
    // The following page arrives as Add, not Init, so an observer appends it.
    assertEquals(FetchResult.FetchType.Add, heard.get(1).getType());
    assertEquals(5, heard.get(1).getData().size());
    assertFalse(viewModel.hasMore());
    Set<String> ids = new HashSet<>();
    for (FetchResult<List<ConversationBean>> page : heard) {
      for (ConversationBean bean : page.getData()) {
        ids.add(bean.getConversationId());
      }
    }
    // 50 + 5 rows and 55 distinct ids means the second page repeats none of the first.
    assertEquals(55, ids.size());

    // No more pages: nothing is asked for.
    viewModel.loadMore();
    KitSession.idle();
    assertEquals(2, heard.size());
  }
}
