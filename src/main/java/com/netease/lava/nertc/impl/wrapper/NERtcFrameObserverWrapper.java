/*
 * Bridges raw video frames from the lower SDK layer to an NERtcFrameObserver. For each frame it
 * copies the fields into a fresh NERtcVideoFrameInfo, translates the numeric media type into a
 * stream-type constant, and calls the observer on the same thread that delivered the frame, with
 * no UI-thread hop.
 */
package com.netease.lava.nertc.impl.wrapper;

import com.netease.lava.nertc.sdk.video.NERtcFrameObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrameInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.yunxin.lite.model.LiteSDKFrameObserver;
import com.netease.yunxin.lite.model.LiteSDKVideoFrameInfo;

public class NERtcFrameObserverWrapper implements LiteSDKFrameObserver {

    private final NERtcFrameObserver observer;

    public NERtcFrameObserverWrapper(NERtcFrameObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFrame(LiteSDKVideoFrameInfo videoFrameInfo) {
        // A null observer turns each frame into a no-op rather than an error.
        if (observer != null) {
            NERtcVideoFrameInfo frameInfo = new NERtcVideoFrameInfo();
            frameInfo.data = videoFrameInfo.data;
            frameInfo.uid = videoFrameInfo.uid;
            frameInfo.streamId = videoFrameInfo.streamId;
            frameInfo.height = videoFrameInfo.height;
            frameInfo.width = videoFrameInfo.width;
            frameInfo.length = videoFrameInfo.length;
            frameInfo.offset = videoFrameInfo.offset;
            frameInfo.PlaneCount = videoFrameInfo.PlaneCount;
            frameInfo.stride = videoFrameInfo.stride;
            frameInfo.timestampMs = videoFrameInfo.timestampMs;
            frameInfo.rotation = videoFrameInfo.rotation;
            // Codes 2 to 5 map to the main, sub, third and fourth streams; any other code, such as
            // 1, leaves mediaType at whatever NERtcVideoFrameInfo sets by default.
            if (videoFrameInfo.mediaType == 2) {
                frameInfo.mediaType = NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
            }else if (videoFrameInfo.mediaType == 3) {
                frameInfo.mediaType = NERtcVideoStreamType.kNERtcVideoStreamTypeSub;
            }else if (videoFrameInfo.mediaType == 4) {
                frameInfo.mediaType = NERtcVideoStreamType.kNERtcVideoStreamTypeThird;
            }else if (videoFrameInfo.mediaType == 5) {
                frameInfo.mediaType = NERtcVideoStreamType.kNERtcVideoStreamTypeFourth;
            }
            // A new info object is built per frame, so a later frame never overwrites one the
            // observer already received.
            observer.onFrame(frameInfo);
        }
    }
}
