/*
 * Registers alice and bob, gets the v2 user service and logs alice in. It then checks three
 * things. Fetching bob through v2 fills the v1 UserService cache, updating alice's own profile
 * notifies added listeners and updates that cache too, and the block list accepts only existing
 * accounts. Listener and cache assertions run right after get() returns, so they expect delivery
 * to be finished by then.
 */
package com.netease.nimlib.v2.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserListener;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    private V2NIMUserService users;

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob");
        // The service is fetched before login; the tests only use it after setUp has logged in.
        users = NIMClient.getService(V2NIMUserService.class);
        ImClient.login("alice");
    }

    /** A profile change reaches listeners and the v1 cache that the call kit reads. */
    @Test
    public void profileUpdateReachesListenersAndV1Cache() {
        List<String> names = new ArrayList<>();
        users.addUserListener(new V2NIMUserListener() {
            @Override
            public void onUserProfileChanged(List<V2NIMUser> changed) {
                // Only the first changed user's name is kept; the later assertion expects exactly
                // one notification.
                names.add(changed.get(0).getName());
            }
        });
        UserService v1 = NIMClient.getService(UserService.class);
        // Before any v2 fetch, the v1 cache has no entry for bob.
        assertNull(v1.getUserInfo("bob"));
        Result<List<V2NIMUser>> fetched = new Result<>();
        users.getUserList(Collections.singletonList("bob"), fetched, fetched);
        fetched.get();
        // The v2 fetch alone must fill the v1 cache, with the name "BOB" that the test back end
        // serves for bob.
        assertEquals("BOB", v1.getUserInfo("bob").getName());

        V2NIMUserUpdateParams params = new V2NIMUserUpdateParams();
        params.setName("Alice A.");
        Result<Void> updated = new Result<>();
        users.updateSelfUserProfile(params, updated, updated);
        updated.get();
        // One update must give exactly one listener call, carrying the new name.
        assertEquals(Collections.singletonList("Alice A."), names);
        assertEquals("Alice A.", v1.getUserInfo("alice").getName());
    }

    @Test
    public void blockListAddsOnlyExistingAccounts() {
        Result<Void> unknown = new Result<>();
        users.addUserToBlockList("nobody", unknown, unknown);
        // An unknown account is rejected with 404 and is not added, so the block list afterwards
        // holds only bob.
        assertEquals(404, unknown.error());
        Result<Void> added = new Result<>();
        users.addUserToBlockList("bob", added, added);
        added.get();
        Result<List<String>> list = new Result<>();
        users.getBlockList(list, list);
        assertEquals(Collections.singletonList("bob"), list.get());
    }
}
