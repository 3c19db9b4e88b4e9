/*
 * Runs team operations on the server through ServerLink, with me, the account handed to each
 * lambda, as the acting member. Most methods first check the team id, and the member list where
 * they take one, through checkId and checkAccounts. A failed check fails the callback with
 * INVALID_PARAMETER, and no server call is made. Operations without a server result return null
 * for their Void success. The others pass the server's answer on, filtered or wrapped where the
 * interface type needs it.
 */
package com.netease.nimlib.v2.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Teams of the logged-in account, kept by the server.
 */
public class TeamServiceImpl implements V2NIMTeamService {
    private static final int INVALID = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode();

    @Override
    public void createTeam(V2NIMCreateTeamParams params, List<String> inviteeAccountIds, String postscript,
                           V2NIMSuccessCallback<V2NIMCreateTeamResult> success, V2NIMFailureCallback failure) {
        // A null params object, or a null or empty name, fails at once; the invitee list is not
        // checked here and goes to the server as given.
        if (params == null || TextUtils.isEmpty(params.getName())) {
            ServerLink.fail(failure, INVALID, "team name is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> server.createTeam(me, params, inviteeAccountIds));
    }

    @Override
    public void getTeamInfo(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<V2NIMTeam> success,
                            V2NIMFailureCallback failure) {
        if (checkId(teamId, failure)) {
            ServerLink.call(success, failure, (server, me) -> server.getTeam(teamId));
        }
    }

    @Override
    public void getJoinedTeamList(List<V2NIMTeamType> teamTypes, V2NIMSuccessCallback<List<V2NIMTeam>> success,
                                  V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> {
            List<V2NIMTeam> teams = new ArrayList<>();
            // The server's teams are copied into a new list, so filtering leaves the list the
            // server returned untouched.
            for (V2NIMTeam team : server.getJoinedTeams(me)) {
                // A null or empty teamTypes means no filter, so every joined team is kept.
                // Otherwise a team stays only if its type is in the list, so a list with one type
                // keeps only the teams of that type.
                if (teamTypes == null || teamTypes.isEmpty() || teamTypes.contains(team.getTeamType())) {
                    teams.add(team);
                }
            }
            return teams;
        });
    }

    @Override
    public void inviteMember(String teamId, V2NIMTeamType teamType, List<String> inviteeAccountIds, String postscript,
                             V2NIMSuccessCallback<List<String>> success, V2NIMFailureCallback failure) {
        // The && stops at the first failed check, so a bad team id is reported once and the member
        // list is not looked at.
        if (checkId(teamId, failure) && checkAccounts(inviteeAccountIds, failure)) {
            ServerLink.call(success, failure, (server, me) -> server.invite(me, teamId, inviteeAccountIds));
        }
    }

    @Override
    public void kickMember(String teamId, V2NIMTeamType teamType, List<String> memberAccountIds,
                           V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (checkId(teamId, failure) && checkAccounts(memberAccountIds, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.removeMembers(me, teamId, memberAccountIds);
                return null;
            });
        }
    }

    @Override
    public void applyJoinTeam(String teamId, V2NIMTeamType teamType, String postscript,
                              V2NIMSuccessCallback<V2NIMTeam> success, V2NIMFailureCallback failure) {
        if (checkId(teamId, failure)) {
            ServerLink.call(success, failure, (server, me) -> server.joinTeam(me, teamId));
        }
    }

    @Override
    public void updateTeamMemberRole(String teamId, V2NIMTeamType teamType, List<String> memberAccountIds,
                                     int memberRole, V2NIMSuccessCallback<Void> success,
                                     V2NIMFailureCallback failure) {
        if (checkId(teamId, failure) && checkAccounts(memberAccountIds, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                // The role number goes to the server as given; no range is checked here.
                server.updateMemberRole(me, teamId, memberAccountIds, memberRole);
                return null;
            });
        }
    }

    @Override
    public void leaveTeam(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<Void> success,
                          V2NIMFailureCallback failure) {
        if (checkId(teamId, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                // Leaving uses the same server call as kickMember, with the acting account as the
                // only member removed.
                server.removeMembers(me, teamId, Collections.singletonList(me));
                return null;
            });
        }
    }

    @Override
    public void dismissTeam(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<Void> success,
                            V2NIMFailureCallback failure) {
        if (checkId(teamId, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.dismissTeam(me, teamId);
                return null;
            });
        }
    }

    @Override
    public void getTeamMemberList(String teamId, V2NIMTeamType teamType,
                                  V2NIMSuccessCallback<V2NIMTeamMemberListResult> success, V2NIMFailureCallback failure) {
        if (checkId(teamId, failure)) {
            // All members the server returns go into one result object.
            ServerLink.call(success, failure,
                    (server, me) -> new V2NIMTeamMemberListResult(true, null, server.getTeamMembers(me, teamId)));
        }
    }

    /**
     * Reports a null or empty id to failure and answers false, so callers can chain it with && and
     * skip the server call.
     */
    private static boolean checkId(String teamId, V2NIMFailureCallback failure) {
        if (TextUtils.isEmpty(teamId)) {
            ServerLink.fail(failure, INVALID, "teamId is empty");
            return false;
        }
        return true;
    }

    private static boolean checkAccounts(List<String> accountIds, V2NIMFailureCallback failure) {
        // Null and empty lists fail, while duplicate or empty entries inside a non-empty list pass
        // on to the server.
        if (accountIds == null || accountIds.isEmpty()) {
            ServerLink.fail(failure, INVALID, "accountIds is empty");
            return false;
        }
        return true;
    }
}
