/*
 * Mutable description of a voice clip for transcription: a local path and a URL, a MIME type, a
 * sample rate, a duration and a scene name. Nothing checks that either the path or the URL is
 * present.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * A voice clip to transcribe.
 */
public class V2NIMVoiceToTextParams {
    private String voicePath;
    private String voiceUrl;
    private String mimeType;
    /**
     * Kept as a String rather than a number, so callers pass the rate as text and no numeric
     * parsing happens here.
     */
    private String sampleRate;
    /**
     * A long that is 0 until setDuration is called. Its unit is not fixed by this class.
     */
    private long duration;
    private String sceneName;

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }


}
