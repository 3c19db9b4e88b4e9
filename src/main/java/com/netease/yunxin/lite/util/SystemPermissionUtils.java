package com.netease.yunxin.lite.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Runtime permission checks the engine makes before using a device. */
public class SystemPermissionUtils {
    /** Bluetooth SCO needs BLUETOOTH_CONNECT from Android 12 on; earlier it needs nothing at run time. */
    public static boolean checkBluetoothScoConnectPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return context != null && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED;
    }
}
