/*
 * Declares the packet codec for a link: decoding a ByteBuffer into a response packet, which may
 * throw PacketDecodeException, encoding a request packet, writing into a buffer, and resetting.
 */
package com.netease.nimlib.push.net;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.push.packet.codec.EncodedPacket;
import com.netease.nimlib.push.packet.codec.PacketDecodeException;

import java.nio.ByteBuffer;

public interface PacketCodec {
    void write(ByteBuffer buf, int msg_type, int result_code, String tag);
    Response.Packet decode(ByteBuffer buffer) throws PacketDecodeException;
    EncodedPacket encode(Request.Packet request);
    void reset();
}
