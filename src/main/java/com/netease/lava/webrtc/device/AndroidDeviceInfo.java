package com.netease.lava.webrtc.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Device facts logged at engine start: memory, CPU name and top frequency. */
public class AndroidDeviceInfo {
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.totalMem;
    }

    /** The highest cpuinfo_max_freq over the CPUs, in kHz; 0 when sysfs cannot be read. */
    public static long getCPUMaxFreqKHz() {
        long max = 0;
        for (int cpu = 0; cpu < Runtime.getRuntime().availableProcessors(); cpu++) {
            String path = "/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/cpuinfo_max_freq";
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                max = Math.max(max, Long.parseLong(reader.readLine().trim()));
            } catch (IOException | RuntimeException ignored) {
                // This CPU does not report a frequency.
            }
        }
        return max;
    }

    public static String getDeviceCpuName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.SOC_MODEL : Build.HARDWARE;
    }

    /** A MediaTek SoC: the SoC maker where the platform reports it (API 31 on), else an "mt" hardware name. */
    public static boolean isHardWareVendorMediaTek() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !Build.UNKNOWN.equals(Build.SOC_MANUFACTURER)) {
            return Build.SOC_MANUFACTURER.equalsIgnoreCase("Mediatek");
        }
        return Build.HARDWARE.toLowerCase(java.util.Locale.ROOT).startsWith("mt");
    }

    /** A MediaTek Dimensity SoC: the MT68xx and MT69xx models. */
    public static boolean isHardWareVendorDimensity() {
        String cpu = getDeviceCpuName().toUpperCase(java.util.Locale.ROOT);
        return isHardWareVendorMediaTek() && (cpu.startsWith("MT68") || cpu.startsWith("MT69"));
    }
}
