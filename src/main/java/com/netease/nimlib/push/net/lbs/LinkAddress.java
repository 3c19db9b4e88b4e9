package com.netease.nimlib.push.net.lbs;

/** One link server address handed out by the LBS: host and port. */
public class LinkAddress {
    public final String host;
    public final int port;

    public LinkAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String describe() {
        return host + ":" + port;
    }

    @Override
    public String toString() {
        return "LinkAddress{" + describe() + '}';
    }
}
