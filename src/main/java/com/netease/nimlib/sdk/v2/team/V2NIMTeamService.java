/*
 * Callback-based team operations. Apart from createTeam and getJoinedTeamList, every method names
 * the team by both a teamId and a V2NIMTeamType, and every method takes a success and a failure
 * callback. All methods return void, so results arrive only through the callbacks.
 */
package com.netease.nimlib.sdk.v2.team;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;

import java.util.List;

/**
 * Teams and their members. Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMTeamService {
    /**
     * The invitee ids and the postscript are passed beside the create params rather than inside
     * them. On success the callback receives a V2NIMCreateTeamResult.
     */
    void createTeam(V2NIMCreateTeamParams params, List<String> inviteeAccountIds, String postscript,
                    V2NIMSuccessCallback<V2NIMCreateTeamResult> success, V2NIMFailureCallback failure);

    /**
     * The team is looked up by id together with its type, and on success the callback receives a
     * single V2NIMTeam.
     */
    void getTeamInfo(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<V2NIMTeam> success,
                     V2NIMFailureCallback failure);

    /**
     * Takes a list of team types instead of a single id, and on success the callback receives a
     * list of V2NIMTeam.
     */
    void getJoinedTeamList(List<V2NIMTeamType> teamTypes, V2NIMSuccessCallback<List<V2NIMTeam>> success,
                           V2NIMFailureCallback failure);

    /** Adds members; success hands back the accounts that could not join. */
    void inviteMember(String teamId, V2NIMTeamType teamType, List<String> inviteeAccountIds, String postscript,
                      V2NIMSuccessCallback<List<String>> success, V2NIMFailureCallback failure);

    /**
     * Takes a list of member account ids in one call, and the success callback carries no value
     * (Void).
     */
    void kickMember(String teamId, V2NIMTeamType teamType, List<String> memberAccountIds,
                    V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /** Joins a team by its id; success hands back the team. */
    void applyJoinTeam(String teamId, V2NIMTeamType teamType, String postscript,
                       V2NIMSuccessCallback<V2NIMTeam> success, V2NIMFailureCallback failure);
    /** Sets the members' role: 0 normal member, 2 manager. Only the owner may. */
    void updateTeamMemberRole(String teamId, V2NIMTeamType teamType, List<String> memberAccountIds, int memberRole,
                              V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);
    /**
     * The success callback carries Void, so any updated team state has to be fetched separately,
     * for example through getTeamInfo.
     */
    void leaveTeam(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<Void> success,
                   V2NIMFailureCallback failure);

    /**
     * Like leaveTeam, this takes only the id and type, and its success callback carries Void.
     */
    void dismissTeam(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<Void> success,
                     V2NIMFailureCallback failure);

    /**
     * On success the callback receives a V2NIMTeamMemberListResult rather than a plain list of
     * V2NIMTeamMember.
     */
    void getTeamMemberList(String teamId, V2NIMTeamType teamType,
                           V2NIMSuccessCallback<V2NIMTeamMemberListResult> success, V2NIMFailureCallback failure);
}
