/*
 * Pairs a team id with a team type as a value key. Equality and the hash cover both fields, so one
 * id under two types gives two distinct keys.
 */
package com.netease.nimlib.v2.team.request;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.Objects;

/**
 * 群组Key
 */
public class V2TeamKey {
    /**
     * 群组ID
     */
    private final String teamId;

    /**
     * 群组类型
     */
    private final V2NIMTeamType teamType;

    public V2TeamKey(String teamId, V2NIMTeamType teamType) {
        this.teamId = teamId;
        this.teamType = teamType;
    }

    public String getTeamId() {
        return teamId;
    }

    public V2NIMTeamType getTeamType() {
        return teamType;
    }

    @Override
    public String toString() {
        return "V2TeamKey{" +
                "teamId='" + teamId + '\'' +
                ", teamType=" + teamType +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also turns away null and lets subclasses through.
        if (!(obj instanceof V2TeamKey)) {
            return false;
        }
        V2TeamKey bean = (V2TeamKey) obj;
        // Objects.equals lets two null team ids match; the type is compared by identity, as its
        // values are enum constants.
        return Objects.equals(teamId, bean.teamId) && teamType == bean.teamType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(teamId, teamType);
    }
}
