/*
 * Routes an object through one of several static conversions, chosen by the integer type fixed
 * when the instance is built. One class serves as both a CollectionUtil transformer and a string
 * getter, so a single instance can be passed wherever either callback is expected. transform
 * handles types 2 to 10. getString has its own conversion only for type 0.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.util.CollectionUtil;
import com.netease.nimlib.v2.egl.task.ExternalEglTask;

/* Shared callback implementation; the type index selects which conversion is applied. */
public final class ObjectTransformer implements MsgDBHelperUtils.IGetString, CollectionUtil.Transformer {
    /**
     * Set once in the constructor; both transform and getString switch on it, so each instance
     * performs exactly one conversion.
     */
    public final int type;

    public ObjectTransformer(int type) {
        this.type = type;
    }

    @Override
    public final Object transform(Object obj) {
        // Each branch casts obj to the type that branch expects, so passing the wrong kind of
        // object throws ClassCastException. Types outside 2 to 9, including 0 and 1, take the same
        // packet conversion as 10.
        switch (this.type) {
            case 2:
                return SessionSyncPacketParser.parse((com.netease.nimlib.push.packet.property.PacketProperty) obj);
            case 3:
                return SessionSyncAckConverter.fromAckInfo((SessionAckInfo) obj);
            case 4:
                return SessionSyncAckConverter.fromPacket((com.netease.nimlib.push.packet.property.PacketProperty) obj);
            case 5:
                // String.valueOf(Object) is chosen here, so 42L becomes "42" and a null obj
                // becomes "null" instead of throwing.
                return String.valueOf((Long) obj);
            case 6:
                return MsgDBHelperB.convertStickTopSession((StickTopSessionInfo) obj);
            case 7:
                return AccountIdListCodec.encodeTask((ExternalEglTask) obj);
            case 8:
                return AccountIdListCodec.mapTask((ExternalEglTask) obj);
            case 9:
                return SessionSyncHelper.convertTask((ExternalEglTask) obj);
            case 10:
                return SessionPacketConverter.convert((com.netease.nimlib.push.packet.property.PacketProperty) obj);
            default:
                return SessionPacketConverter.convert((com.netease.nimlib.push.packet.property.PacketProperty) obj);
        }
    }

    @Override
    public final String getString(Object obj) {
        // Every type except 0 falls back to obj.toString(), which throws on a null obj.
        switch (this.type) {
            case 0:
                return MsgDBHelperA.taskToString((ExternalEglTask) obj);
            default:
                break;
        }
        return obj.toString();
    }
}
