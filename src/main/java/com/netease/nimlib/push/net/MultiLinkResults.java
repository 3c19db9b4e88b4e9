/*
 * Records the latest IPv4 and IPv6 connection latencies in shared static fields and decides which
 * address family wins. The timestamp is set when the second of the two values arrives, and
 * isIpv6Win treats results older than the configured timeout as absent.
 */
package com.netease.nimlib.push.net;

import android.os.SystemClock;

import com.netease.nimlib.abtest.AbTestConfig;
import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.push.net.lbs.LinkAddress;

public class MultiLinkResults {
    public static Long ipv4Latency;
    public static Long ipv6Latency;
    public static long resultTimestamp;
    /**
     * Read once when the class loads, so later configuration changes do not affect it.
     */
    private static final long timeoutSeconds = AbTestConfig.getMultiLinkResultTimeoutSeconds();

    /**
     * Clears only the latencies; resultTimestamp keeps its previous value.
     */
    public static void reset() {
        ipv4Latency = null;
        ipv6Latency = null;
    }

    public static void setIpv6Latency(Long latency, LinkAddress linkAddress) {
        Logger.d("MultiLinkResults", String.format("setIpv6Latency %s(%s) %s", latency, ipv4Latency, linkAddress.describe()));
        ipv6Latency = latency;
        if (ipv4Latency != null) {
            markResultTimestamp();
        }
    }

    private static void markResultTimestamp() {
        resultTimestamp = SystemClock.elapsedRealtime();
        Logger.d("MultiLinkResults", String.format("markResultTimestamp: %s", resultTimestamp));
    }

    public static void setIpv4Latency(Long latency, LinkAddress linkAddress) {
        Logger.d("MultiLinkResults", String.format("setIpv4Latency %s(%s) %s", latency, ipv6Latency, linkAddress.describe()));
        ipv4Latency = latency;
        if (ipv6Latency != null) {
            markResultTimestamp();
        }
    }

    public static boolean isIpv6Win() {
        // Before any timestamp is marked, resultTimestamp is 0, so the age equals the time since
        // boot.
        long ageMillis = SystemClock.elapsedRealtime() - resultTimestamp;
        Logger.d("MultiLinkResults", String.format("isIpv6Win: %s %s %s %s", ipv4Latency, ipv6Latency, ageMillis, timeoutSeconds * 1000));
        // Stale results default to IPv6
        if (ageMillis > timeoutSeconds * 1000) {
            return true;
        }
        // Example: IPv4 50 and IPv6 80 return false; equal latencies, or only IPv6 present, return
        // true; only IPv4 present returns false.
        if (ipv4Latency == null && ipv6Latency == null)
            return true;
        else if (ipv4Latency == null)
            return true;
        else if (ipv6Latency == null)
            return false;
        else if (ipv6Latency > ipv4Latency)
            return false;
        else
            return true;
    }
}
