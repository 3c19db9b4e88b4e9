/*
 * Mutable settings holder in which three int fields start at preset values and the reference
 * fields start null.
 */
package com.netease.lava.nertc.sdk;

public class NERtcOption {
    public int areaCodeType = 0;
    public String audioDumpDir;
    public Object eglContext;
    public int ipAddrMode = 1;
    public String logDir;
    public int logLevel = 2;
    public NERtcServerAddresses serverAddresses;
}
