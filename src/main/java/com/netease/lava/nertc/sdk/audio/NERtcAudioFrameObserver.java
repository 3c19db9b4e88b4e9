package com.netease.lava.nertc.sdk.audio;

/**
 * Observer for custom audio data callbacks
 */
public interface NERtcAudioFrameObserver {

    /**
     * Called with the recorded audio data frames
     *
     * @param frame Audio data encapsulation class
     */
    void onRecordFrame(NERtcAudioFrame frame);

    /**
     * Called with the audio data frames of the playing mixed stream
     *
     * @param frame Audio data encapsulation class
     */
    void onPlaybackFrame(NERtcAudioFrame frame);

    /**
     * Called with the recorded sub stream audio data frames
     *
     * @param frame Audio data encapsulation class
     */
    void onRecordSubStreamAudioFrame(NERtcAudioFrame frame);

    /**
     * Called with a user's audio data frames before mixing
     *
     * @param userId User ID
     * @param frame  Audio data encapsulation class
     */
    @Deprecated
    void onPlaybackAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame);

    /**
     * Called with a user's audio data frames before mixing
     *
     * @param userId      User ID
     * @param frame       Audio data encapsulation class
     * @param channelCode channel code
     */
    void onPlaybackAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame, long channelCode);

    /**
     * Get PlayStreaming audio data
     *
     * @param uid   identifier
     * @param frame audio frame
     */
    void onPlaybackAudioFrameBeforeMixingForPlayStreaming(String uid, NERtcAudioFrame frame);

    /**
     * Called with a user's sub stream audio data frames before mixing
     *
     * @param userId      User ID
     * @param frame       Audio data encapsulation class
     * @param channelCode channel code
     */
    void onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame, long channelCode);

    /**
     * Called with the mixed audio data frames of the current recording and playing.
     *
     * @param frame Audio data encapsulation class
     */
    void onMixedAudioFrame(NERtcAudioFrame frame);
}
