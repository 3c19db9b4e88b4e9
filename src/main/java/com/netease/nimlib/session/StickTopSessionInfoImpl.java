/*
 * Holds one stick-top session as an immutable value: session id, type, an ext string, and create
 * and update times. An instance can be built from a packet property or directly from values. The
 * packet constructor decodes property 1 into type and id, and reads ext and the two times from
 * properties 2, 3 and 4. toString lists every field except ext.
 */
package com.netease.nimlib.session;

import android.util.Pair;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

public class StickTopSessionInfoImpl implements StickTopSessionInfo {

    private final String ext;
    private final long createTime;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final long updateTime;

    public StickTopSessionInfoImpl(com.netease.nimlib.push.packet.property.PacketProperty packetParse) {
        // The pair is ordered (type, id), so first becomes sessionType and second becomes
        // sessionId.
        Pair<SessionTypeEnum, String> deConvSessionInfo = AccountIdListCodec.parseSessionInfo(packetParse.getString(1));
        this.sessionId = deConvSessionInfo.second;
        this.sessionType = deConvSessionInfo.first;
        this.ext = packetParse.getString(2);
        // Property 3 is the create time and property 4 the update time; swapping them would
        // reverse the two getters.
        this.createTime = packetParse.getLong(3);
        this.updateTime = packetParse.getLong(4);
    }

    @Override // com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
    public String getSessionId() {
        return this.sessionId;
    }

    @Override // com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
    public SessionTypeEnum getSessionType() {
        return this.sessionType;
    }

    @Override // com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
    public long getUpdateTime() {
        return this.updateTime;
    }

    @Override // com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
    public long getCreateTime() {
        return this.createTime;
    }

    @Override // com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
    public String getExt() {
        return this.ext;
    }

    /**
     * Stores the values exactly as given, without checks, so a null id or type stays here and is
     * later skipped by StickTopSessionCache.loadSessions.
     */
    public StickTopSessionInfoImpl(String sessionId, SessionTypeEnum sessionType, String ext, long createTime, long updateTime) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override // java.lang.Object
    public String toString() {
        // The output leaves out ext, so two entries that differ only in ext print the same text.
        StringBuilder sb = new StringBuilder();
        sb.append("StickTopSessionInfoImpl{sessionId='");
        sb.append(this.sessionId);
        sb.append('\'');
        sb.append(", sessionType=");
        sb.append(this.sessionType);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", updateTime=");
        // Appending updateTime and the closing brace, and converting to a String, are handed to a
        // shared builder helper.
        return com.netease.yunxin.kit.chatkit.ui.factory.StringBuilderUtil.appendAndToString(sb, this.updateTime, '}');
    }
}
