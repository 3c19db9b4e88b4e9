package com.netease.nimlib.session;

import android.util.Pair;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

/** A session's read ack and its packet (tag 1 the encoded session, tag 2 the ack time), each way. */
public class SessionSyncAckConverter {
    public static PacketProperty fromAckInfo(SessionAckInfo info) {
        return new PacketProperty().put(1, AccountIdListCodec.encode(info.getSessionId(), info.getSessionType())).put(2, info.getTime());
    }

    public static SessionAckInfo fromPacket(PacketProperty property) {
        Pair<SessionTypeEnum, String> session = AccountIdListCodec.parseSessionInfo(property.getString(1));
        return new SessionAckInfo(session.second, session.first, property.getLong(2));
    }
}
