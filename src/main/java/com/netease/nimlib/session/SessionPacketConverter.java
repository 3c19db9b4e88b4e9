package com.netease.nimlib.session;

import com.netease.nimlib.push.packet.property.PacketProperty;

/** The session id of a session packet (tag 1, encoded). */
public class SessionPacketConverter {
    public static String convert(PacketProperty property) {
        return AccountIdListCodec.parseSessionInfo(property.getString(1)).second;
    }
}
