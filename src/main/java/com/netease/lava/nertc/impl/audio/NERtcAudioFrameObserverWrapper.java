/*
 * Adapts the engine's audio-frame observer to the app's NERtcAudioFrameObserver. Each engine
 * callback passes the same frame, and any user and channel ids, to one app method with a different
 * name. The wrapper keeps no state besides the observer and does no copying or filtering, so the
 * app's methods run on whichever thread the engine calls from.
 */
package com.netease.lava.nertc.impl.audio;

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.yunxin.lite.model.LiteSDKAudioFrame;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameObserver;

/** Passes the engine's raw audio frames to the app's observer under the SDK's names. */
public class NERtcAudioFrameObserverWrapper implements LiteSDKAudioFrameObserver {
    /**
     * Called on every frame without a null check, so it must be non-null before frames start
     * arriving.
     */
    private final NERtcAudioFrameObserver observer;

    public NERtcAudioFrameObserverWrapper(NERtcAudioFrameObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onRecordedFrame(LiteSDKAudioFrame frame) {
        observer.onRecordFrame(frame);
    }

    @Override
    public void onPlayoutFrame(LiteSDKAudioFrame frame) {
        observer.onPlaybackFrame(frame);
    }

    @Override
    public void onMixedAudioFrame(LiteSDKAudioFrame frame) {
        observer.onMixedAudioFrame(frame);
    }

    @Override
    public void onPlaybackAudioFrameBeforeMixingForPlayStreaming(String userid, LiteSDKAudioFrame frame) {
        observer.onPlaybackAudioFrameBeforeMixingForPlayStreaming(userid, frame);
    }

    @Override
    public void onPlaybackAudioFrameBeforeMixing(long uid, LiteSDKAudioFrame frame, long channelId) {
        // The engine's plain before-mixing callback maps to the app's WithUserID variant, and the
        // user id and channel id pass through unchanged.
        observer.onPlaybackAudioFrameBeforeMixingWithUserID(uid, frame, channelId);
    }

    @Override
    public void OnPlaybackSubstreamFrameBeforeMixing(long uid, LiteSDKAudioFrame frame, long channelId) {
        // Substream frames go to the app's SubStream-named methods, which keeps them apart from
        // main-stream frames.
        observer.onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(uid, frame, channelId);
    }

    @Override
    public void OnRecordedSubstreamFrame(LiteSDKAudioFrame frame) {
        observer.onRecordSubStreamAudioFrame(frame);
    }
}
