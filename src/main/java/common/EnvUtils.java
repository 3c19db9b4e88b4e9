package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.List;

/** Device and host facts for the component loader and its reports. */
public final class EnvUtils {
    /** Hosts that never enter the debug mode. */
    public static final String[] noDebugPackages = {"com.tencent.mm", "com.tencent.tbs"};
    /** Target SDK from which external storage is scoped. */
    public static final int scopedStorageTarget = 29;

    public static boolean useScopedStorage(Context context, int fromTarget) {
        ApplicationInfo info = context.getApplicationInfo();
        return Build.VERSION.SDK_INT >= fromTarget && info != null && info.targetSdkVersion >= fromTarget;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getSerialNumber(Context context) {
        return Build.UNKNOWN;
    }

    /** One line per statistics entry. */
    public static String buildDescription(List entries) {
        StringBuilder sb = new StringBuilder();
        for (Object entry : entries) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(entry);
        }
        return sb.toString();
    }
}
