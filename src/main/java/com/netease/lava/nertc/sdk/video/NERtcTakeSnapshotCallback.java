/*
 * Single callback delivering a snapshot result as an int and a Bitmap.
 */
package com.netease.lava.nertc.sdk.video;

import android.graphics.Bitmap;

public interface NERtcTakeSnapshotCallback {
    void onTakeSnapshotResult(int int0, Bitmap bitmap1);
}
