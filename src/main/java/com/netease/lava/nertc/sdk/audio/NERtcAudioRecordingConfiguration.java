/*
 * Settings for recording call audio to a file: path, sample rate, quality, which audio to capture
 * and a cycle time chosen from fixed lengths.
 */
package com.netease.lava.nertc.sdk.audio;

/** Local recording of the call's audio to a file. */
public class NERtcAudioRecordingConfiguration {
    public enum NERtcAudioRecordingPosition {
        kNERtcAudioRecordingPositionMixedRecordingAndPlayback, kNERtcAudioRecordingPositionRecording,
        kNERtcAudioRecordingPositionMixedPlayback
    }

    public enum NERtcAudioRecordingCycleTime {
        kNERtcAudioRecordingCycleTime0(0), kNERtcAudioRecordingCycleTime10(10), kNERtcAudioRecordingCycleTime60(60),
        kNERtcAudioRecordingCycleTime360(360), kNERtcAudioRecordingCycleTime900(900);

        private final int value;

        NERtcAudioRecordingCycleTime(int value) {
            this.value = value;
        }

        /**
         * Returns the stored length, not the ordinal: kNERtcAudioRecordingCycleTime60 gives 60
         * though its index is 2.
         */
        public int getValue() {
            return value;
        }
    }

    public String recordFilePath;
    /**
     * The only preset field; the rest start null or 0.
     */
    public int recordSampleRate = 32000;
    public int recordQuality;
    public NERtcAudioRecordingPosition recordPosition;
    public NERtcAudioRecordingCycleTime recordCycleTime;
}
