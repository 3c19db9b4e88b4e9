/*
 * Carries one team-member request: the team key, its Transaction and the account ids it targets.
 * All three are set once in the constructor and have no setters. The team id and type getters read
 * through the key and give null when the key is null instead of throwing.
 */
package com.netease.nimlib.v2.team.request;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.transaction.Transaction;

import java.util.List;

public class V2TeamMemberRequestData {
    private V2TeamKey teamKey;
    private Transaction transaction;
    private List<String> accountIds;

    public V2TeamMemberRequestData(V2TeamKey teamKey, Transaction transaction, List<String> accountIds) {
        this.teamKey = teamKey;
        this.transaction = transaction;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getAccountIds.
        this.accountIds = accountIds;
    }

    public String getTeamId() {
        if (teamKey == null) {
            return null;
        }
        return teamKey.getTeamId();
    }

    public V2NIMTeamType getTeamType() {
        if (teamKey == null) {
            return null;
        }
        return teamKey.getTeamType();
    }

    public V2TeamKey getTeamKey() {
        return teamKey;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    @Override
    public String toString() {
        return "V2TeamMemberRequestData{" +
                "teamKey=" + teamKey +
                ", transaction=" + transaction +
                ", accountIds=" + accountIds +
                '}';
    }
}
