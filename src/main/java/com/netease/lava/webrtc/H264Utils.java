/*
 * Builds the H.264 fmtp parameters: packetization mode 1, level asymmetry allowed, and one of the
 * two profile-level-id constants chosen by isHighProfile.
 */
package com.netease.lava.webrtc;

import java.util.HashMap;
import java.util.Map;

/** The H.264 SDP parameters a hardware encoder is set up with by default. */
class H264Utils {
    private static final String PROFILE_LEVEL_ID_CONSTRAINED_BASELINE_3_1 = "42e01f";
    private static final String PROFILE_LEVEL_ID_CONSTRAINED_HIGH_3_1 = "640c1f";

    static Map<String, String> getDefaultH264Params(boolean isHighProfile) {
        // A new mutable map is made on every call, so callers may add entries without affecting
        // each other.
        Map<String, String> params = new HashMap<>();
        params.put("level-asymmetry-allowed", "1");
        params.put("packetization-mode", "1");
        params.put("profile-level-id",
                isHighProfile ? PROFILE_LEVEL_ID_CONSTRAINED_HIGH_3_1 : PROFILE_LEVEL_ID_CONSTRAINED_BASELINE_3_1);
        return params;
    }
}
