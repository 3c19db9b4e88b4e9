/*
 * Passes each pre-decode frame the engine reports to the app's observer unchanged.
 */
package com.netease.lava.nertc.impl.wrapper;

import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeFrameInfo;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeObserver;

/** Passes the engine's pre-decode frames to the app's observer. */
public class NERtcPreDecodeObserverWrapper implements LiteSDKPreDecodeObserver {
    /**
     * Dereferenced on every frame without a check, so it must hold a non-null observer.
     */
    private final NERtcPreDecodeObserver observer;

    public NERtcPreDecodeObserverWrapper(NERtcPreDecodeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFrame(NERtcPreDecodeFrameInfo frame) {
        // The app receives the same frame info object, and nothing is copied.
        observer.onFrame(frame);
    }
}
