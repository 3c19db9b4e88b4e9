package com.netease.yunxin.lite.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/** File helpers for paths handed to the native engine. */
public class FileUtil {
    /**
     * A content:// path becomes "fd://N" with a descriptor the native side can read; any other path
     * is returned as it is. A content path that cannot be opened gives null.
     */
    public static String getContentFileFDForNative(Context context, String path) {
        if (path == null || context == null || !path.startsWith("content://")) {
            return path;
        }
        try {
            ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
            return fd == null ? null : "fd://" + fd.detachFd();
        } catch (Exception e) {
            return null;
        }
    }
}
