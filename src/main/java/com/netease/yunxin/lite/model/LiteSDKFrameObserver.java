/*
 * A single-method callback taking a LiteSDKVideoFrameInfo, so a lambda can implement it.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKFrameObserver {
    void onFrame(LiteSDKVideoFrameInfo videoFrameInfo);
}
