package com.netease.lava.webrtc.device;

import com.netease.lava.webrtc.ContextUtils;

/** A rough device tier from its cores and memory: 0 low, 1 middle, 2 high. */
public final class HardwareLevel {
    private HardwareLevel() {
    }

    public static int level() {
        int cores = Runtime.getRuntime().availableProcessors();
        long memoryGb = ContextUtils.getApplicationContext() == null ? 0
                : AndroidDeviceInfo.getTotalMemory(ContextUtils.getApplicationContext()) >> 30;
        if (cores >= 8 && memoryGb >= 6) {
            return 2;
        }
        return cores >= 4 && memoryGb >= 3 ? 1 : 0;
    }
}
