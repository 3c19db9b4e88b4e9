/*
 * getRtcTimeNanos returns a constant zero on every call.
 */
package com.netease.lava.webrtc;

public class TimestampAligner {
    public static long getRtcTimeNanos() { return 0; }
}
