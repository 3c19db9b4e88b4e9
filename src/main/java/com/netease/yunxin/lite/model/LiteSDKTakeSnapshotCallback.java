/*
 * Delivers a snapshot's result code together with a Bitmap in one call.
 */
package com.netease.yunxin.lite.model;

import android.graphics.Bitmap;

public interface LiteSDKTakeSnapshotCallback {
    void onTakeSnapshotResult(int code, Bitmap bitmap);
}
