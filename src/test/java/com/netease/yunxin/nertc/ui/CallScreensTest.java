/*
 * Checks how group member profiles are looked up for the group call screen's avatars, against the
 * in-process IM fakes with Alice logged in. A fresh user service is registered before and after
 * each test, so profiles the SDK kept in one test never answer another. ImClient.idle() delivers
 * the queued answers before each check.
 */
package com.netease.yunxin.nertc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.user.UserServiceImpl;
import com.netease.yunxin.nertc.ui.group.GroupMemberInfo;
import com.netease.yunxin.nertc.ui.group.GroupUserInfoFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The group call screen's avatars (the screen itself: IncomingCallTest). */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

    /** The SDK keeps the profiles it fetched; each test here starts and leaves with none kept. */
    private static void freshUserCache() {
        // One instance serves both service interfaces, so a profile kept through either one is
        // seen by the other.
        UserServiceImpl users = new UserServiceImpl();
        NIMClient.registerService(V2NIMUserService.class, users);
        NIMClient.registerService(UserService.class, users);
    }

    @Before
    public void setUp() throws Exception {
        freshUserCache();
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
    }

    @After
    public void tearDown() {
        freshUserCache();
    }

    /** The cache answers at once, the SDK's local profiles next, the server last. */
    @Test
    public void memberInfoComesFromTheCacheTheSdkOrTheServer() {
        GroupUserInfoFetcher fetcher = new GroupUserInfoFetcher();
        List<GroupMemberInfo> got = new ArrayList<>();
        fetcher.getUserInfo("bob", got::add);
        // The answer is asynchronous: nothing arrives until the queued work runs.
        assertEquals(0, got.size());
        ImClient.idle();
        assertEquals("BOB", got.get(0).getName());
        fetcher.getUserInfo("bob", got::add);
        // A second request on the same fetcher hands back the very object from the first.
        assertSame(got.get(0), got.get(1));
        new GroupUserInfoFetcher().getUserInfo("bob", got::add);
        assertEquals("BOB", got.get(2).getName());

        List<List<GroupMemberInfo>> lists = new ArrayList<>();
        fetcher.getUserInfoList(Arrays.asList("bob", "carol", "nobody"), lists::add);
        fetcher.getUserInfoList(Collections.emptyList(), lists::add);
        ImClient.idle();
        // Index 0 must be the empty request's answer, which is null. The list of two names can
        // only answer the three-name request, which drops the unknown account and keeps request
        // order.
        assertNull(lists.get(0));
        List<String> names = new ArrayList<>();
        for (GroupMemberInfo info : lists.get(1)) {
            names.add(info.getName());
        }
        assertEquals(Arrays.asList("BOB", "CAROL"), names);
    }
}
