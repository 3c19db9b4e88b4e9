/*
 * Gives each network type the ordinal of the matching NetworkMonitorAutoDetect.ConnectionType, so
 * the ints follow that enum's order, and toString turns such an int into a readable label.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

/**
 * RTC 支持的网络类型
 **/
public interface RtcConnectionType {
    /**
     * These are ordinals computed when the interface is initialized, not compile-time constants,
     * so they cannot serve as switch case labels, and reordering the enum changes their values.
     */
    int CONNECTION_UNKNOWN = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN.ordinal();
    int CONNECTION_ETHERNET = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_ETHERNET.ordinal();
    int CONNECTION_WIFI = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI.ordinal();
    int CONNECTION_4G = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_4G.ordinal();
    int CONNECTION_3G = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_3G.ordinal();
    int CONNECTION_2G = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_2G.ordinal();
    int CONNECTION_BLUETOOTH = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_BLUETOOTH.ordinal();
    int CONNECTION_5G = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_5G.ordinal();
    int CONNECTION_NONE = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE.ordinal();
    int CONNECTION_UNKNOWN_CELLULAR = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN_CELLULAR.ordinal();
    int CONNECTION_VPN = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_VPN.ordinal();


    /**
     * 把网络类型转换成字符串
     **/
    static String toString(int type) {
        // Any unmatched value keeps this label, for example 42 gives "Unknown:42";
        // CONNECTION_UNKNOWN has no branch, so it also gets this form with its ordinal.
        String result = "Unknown:" + type;
        if (type == CONNECTION_ETHERNET) {
            result = "ETHERNET";
        } else if (type == CONNECTION_WIFI) {
            result = "WIFI";
        } else if (type == CONNECTION_4G) {
            result = "4G";
        } else if (type == CONNECTION_3G) {
            result = "3G";
        } else if (type == CONNECTION_2G) {
            result = "2G";
        } else if (type == CONNECTION_BLUETOOTH) {
            result = "BLUETOOTH";
        } else if (type == CONNECTION_5G) {
            result = "5G";
        } else if (type == CONNECTION_NONE) {
            result = "NONE";
        } else if (type == CONNECTION_UNKNOWN_CELLULAR) {
            result = "UNKNOWN_CELLULAR";
        } else if (type == CONNECTION_VPN) {
            result = "VPN";
        }
        return result;
    }
}
