/*
 * Holds one address string per server role plus an IPv6 switch. Nothing here fills in defaults, so
 * an address that is never set stays null.
 */
package com.netease.yunxin.lite.model;

/** The engine's form of NERtcServerAddresses. */
public class LiteSDKServerAddresses {
    public String lbsServer;
    public String channelServer;
    public String compatServer;
    public String roomServer;
    public String statisticsServer;
    public String statisticsDispatchServer;
    public String statisticsBackupServer;
    public String nosLbsServer;
    public String nosUploadSever;
    public String nosTokenServer;
    public String cloudProxyServer;
    public String webSocketProxyServer;
    public String quicProxyServer;
    public String mediaProxyServer;
    /**
     * The only field that is not a string; it is false unless a caller sets it.
     */
    public boolean useIPv6;
}
