/*
 * Drives TableSyncCallback through CollectionHelper.forEach with lists of id batches, against an
 * IM client set up with three accounts and logged in as alice. It checks the keys and values that
 * each kind puts into the result map. The team kinds get one advanced team, one super team and an
 * unknown id, and the user kinds get known and unknown accounts.
 */
package app.dbcallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.n.CollectionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;
import com.netease.nimlib.v2.team.request.V2TeamKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Batches of ids handed one by one (as CollectionHelper.forEach does) to the DB helper of each kind. */
@RunWith(RobolectricTestRunner.class)
public class TableSyncCallbackTest {
    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
    }

    /**
     * Each call fills a new map, so one kind's results never reach another kind's assert.
     */
    private static HashMap<Object, Object> run(int kind, List<List<String>> batches) {
        HashMap<Object, Object> map = new HashMap<>();
        CollectionHelper.forEach(batches, new TableSyncCallback(map, kind));
        return map;
    }

    /**
     * The same Result object is passed as both callbacks of createTeam, with bob as the only
     * member listed, and get then reads the created team from it.
     */
    private static V2NIMTeam create(String name, V2NIMTeamType type) {
        V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
        params.setName(name);
        params.setTeamType(type);
        Result<V2NIMCreateTeamResult> created = new Result<>();
        NIMClient.getService(V2NIMTeamService.class).createTeam(params, Collections.singletonList("bob"), null,
                created, created);
        return created.get().getTeam();
    }

    /** Kinds 0 to 3: each team table answers its own type, by id (V1) or by team key (V2). */
    @Test
    public void teamTablesAnswerTheirTypeOfJoinedTeams() {
        String advanced = create("work", V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED).getTeamId();
        String big = create("all", V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER).getTeamId();
        // There are two batches: the advanced team alone, then the super team with the id 404,
        // which matches no team and shows up in no result.
        List<List<String>> batches = Arrays.asList(Collections.singletonList(advanced), Arrays.asList(big, "404"));

        // Kinds 0 and 1 find only the super team and kinds 2 and 3 only the advanced one; kinds 0
        // and 2 key by team id, while kinds 1 and 3 key by V2TeamKey of id and type.
        assertEquals(Collections.singleton(big), run(0, batches).keySet());
        assertEquals(Collections.singleton(new V2TeamKey(big, V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER)),
                run(1, batches).keySet());
        assertEquals("work", ((V2NIMTeam) run(2, batches).get(advanced)).getName());
        assertEquals(Collections.singleton(new V2TeamKey(advanced, V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED)),
                run(3, batches).keySet());

        // After logout kind 2 finds nothing, so these lookups depend on a logged-in account.
        ImClient.logout();
        assertTrue(run(2, batches).isEmpty());
    }

    /** Kind 4 reads the server's profiles, kind 5 those the SDK holds; other kinds drop accounts. */
    @Test
    public void userTablesFillAndDrop() {
        List<List<String>> batches = Arrays.asList(Arrays.asList("bob", "nobody"), Collections.singletonList("carol"));
        // Kind 4 maps bob and carol to their profiles and leaves out nobody, which gives size 2.
        HashMap<Object, Object> users = run(4, batches);
        assertEquals("CAROL", ((V2NIMUser) users.get("carol")).getName());
        assertEquals(2, users.size());

        // Kind 5 is empty until bob's profile has been fetched from the cloud; after that only bob
        // is found.
        assertTrue(run(5, batches).isEmpty());
        Result<List<V2NIMUser>> fetched = new Result<>();
        NIMClient.getService(V2NIMUserService.class).getUserListFromCloud(Collections.singletonList("bob"),
                fetched, fetched);
        fetched.get();
        HashMap<Object, Object> infos = run(5, batches);
        assertEquals("BOB", ((NimUserInfo) infos.get("bob")).getName());
        assertEquals(1, infos.size());

        // Called directly with kind -1, the callback removes the given accounts from the map, so
        // only carol is left.
        new TableSyncCallback(users, -1).callback(Collections.singletonList("bob"));
        assertEquals(Collections.singleton("carol"), users.keySet());
    }
}
