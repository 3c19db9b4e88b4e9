package com.netease.nimlib.session;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

/** A synced stick-top session from its packet. */
public class SessionSyncPacketParser {
    public static StickTopSessionInfo parse(PacketProperty property) {
        return new StickTopSessionInfoImpl(property);
    }
}
