package com.netease.nimlib.biz.response;

/** An answer of the IM server. */
public abstract class Response {
    /** An answer as read from the link: service id, command id, serial, result code and body. */
    public static class Packet {
        public final byte sid;
        public final byte cid;
        public final short serial;
        public final short resCode;
        public final byte[] body;

        public Packet(byte sid, byte cid, short serial, short resCode, byte[] body) {
            this.sid = sid;
            this.cid = cid;
            this.serial = serial;
            this.resCode = resCode;
            this.body = body;
        }
    }
}
