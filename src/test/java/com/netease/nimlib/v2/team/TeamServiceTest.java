/*
 * Logs alice in with alice and bob as the known accounts, then takes one team through its life. It
 * is created with bob and an unknown invitee, its members are listed, and the owner's leave is
 * refused. Bob is kicked, the team is dismissed, and alice's joined list is checked to be empty.
 * Each step passes one Result as both callbacks and reads it before the next step, so the calls
 * run strictly in order.
 */
package com.netease.nimlib.v2.team;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamServiceTest {
    /**
     * Fetched at construction, before setUp logs in.
     */
    private final V2NIMTeamService teams = NIMClient.getService(V2NIMTeamService.class);

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob");
        ImClient.login("alice");
    }

    /** Create a team with members; unknown invitees are reported; the owner cannot leave it. */
    @Test
    public void createTeamAndOwnerRules() throws Exception {
        V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
        params.setName("friends");
        Result<V2NIMCreateTeamResult> created = new Result<>();
        // "nobody" is not among the accounts from setUp, so it is expected in the failed list; the
        // count of 2 is alice plus bob.
        teams.createTeam(params, Arrays.asList("bob", "nobody"), null, created, created);
        V2NIMTeam team = created.get().getTeam();
        assertEquals(Collections.singletonList("nobody"), created.get().getFailedList());
        assertEquals(2, team.getMemberCount());

        Result<V2NIMTeamMemberListResult> members = new Result<>();
        teams.getTeamMemberList(team.getTeamId(), team.getTeamType(), members, members);
        assertEquals(1, members.get().getMemberList().get(0).getMemberRole());

        Result<Void> ownerLeaves = new Result<>();
        teams.leaveTeam(team.getTeamId(), team.getTeamType(), ownerLeaves, ownerLeaves);
        // The refused leave returns error 403 and leaves the team in place, so the kick and
        // dismissal below still act on it.
        assertEquals(403, ownerLeaves.error());
        Result<Void> kick = new Result<>();
        teams.kickMember(team.getTeamId(), team.getTeamType(), Collections.singletonList("bob"), kick, kick);
        // Reading the result before dismissing keeps the kick ahead of the dismissal and fails the
        // test if the kick failed.
        kick.get();
        Result<Void> dismiss = new Result<>();
        teams.dismissTeam(team.getTeamId(), team.getTeamType(), dismiss, dismiss);
        dismiss.get();
        Result<List<V2NIMTeam>> joined = new Result<>();
        teams.getJoinedTeamList(null, joined, joined);
        // After dismissal no team is expected in the list fetched with a null argument.
        assertEquals(0, joined.get().size());
    }
}
