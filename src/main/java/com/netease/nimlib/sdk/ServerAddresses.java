package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Server addresses the SDK connects to, set through {@link SDKOptions#serverConfig}. The IM link
 * goes to {@link #defaultLink}; {@link #LOOPBACK} names the in-process IM server.
 */
public class ServerAddresses implements Serializable {
    /**
     * The address of the IM server that runs in this process.
     */
    public static final String LOOPBACK = "loopback";

    /**
     * Address of the IM link server.
     */
    public String defaultLink;

    /**
     * Address of the LBS server that hands out link addresses.
     */
    public String lbs;
}
