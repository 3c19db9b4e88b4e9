/*
 * An interface for rendering frames that reports its buffer type and receives each frame.
 */
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;

public interface NERtcExternalVideoRenderer {
    int getBufferType();
    void onRenderFrame(NERtcVideoFrame nERtcVideoFrame0);
}
