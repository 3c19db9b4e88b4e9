package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * Native code calls these methods by name, so keep names and signatures exactly, including the
 * capitalised "On..." ones. Frames are pooled and cleared on release, so copy any data needed
 * later instead of keeping the frame.
 */
@Keep
public interface LiteSDKAudioFrameObserver {

    /**
     * 本地采集音频数据回调
     * @param frame 音频帧
     */
    @CalledByNative
    void onRecordedFrame(LiteSDKAudioFrame frame);
    /**
     * 播放音频数据回调
     * @param frame 音频帧
     */
    @CalledByNative
    void onPlayoutFrame(LiteSDKAudioFrame frame);

    /**
     * 混音后音频数据回调
     * @param frame 音频帧
     */
    @CalledByNative
    void onMixedAudioFrame(LiteSDKAudioFrame frame);

    /**
     * 远端用户混音前音频数据回调
     * @param userid 远端用户ID
     * @param frame 音频帧
     */
    @CalledByNative
    void onPlaybackAudioFrameBeforeMixingForPlayStreaming(String userid, LiteSDKAudioFrame frame);

    /**
     * 远端用户混音前音频数据回调
     * @param uid 远端用户ID
     * @param frame 音频帧
     * @param channelId 频道ID
     */
    @CalledByNative
    void onPlaybackAudioFrameBeforeMixing(long uid, LiteSDKAudioFrame frame, long channelId);

    /**
     * 远端用户辅流混音前音频数据回调
     * @param uid 远端用户ID
     * @param frame 音频帧
     * @param channelId 频道ID
     */
    @CalledByNative
    void OnPlaybackSubstreamFrameBeforeMixing(long uid, LiteSDKAudioFrame frame, long channelId);


    /**
     * 本地辅流采集音频数据回调
     * @param frame 音频帧
     */
    @CalledByNative
    void OnRecordedSubstreamFrame(LiteSDKAudioFrame frame);
}
