package com.netease.nimlib.biz.request;

/** A request to the IM server. */
public abstract class Request {
    /** A request as it goes on the link: service id, command id, serial and the packed body. */
    public static class Packet {
        public final byte sid;
        public final byte cid;
        public final short serial;
        public final byte[] body;

        public Packet(byte sid, byte cid, short serial, byte[] body) {
            this.sid = sid;
            this.cid = cid;
            this.serial = serial;
            this.body = body;
        }
    }
}
