package com.netease.lava.nertc.sdk.audio;

/** The local speaker's and listener's positions and orientations for spatial audio. */
public class NERtcPositionInfo {
    public float[] mSpeakerPosition = new float[3];
    public float[] mSpeakerQuaternion = new float[4];
    public float[] mHeadPosition = new float[3];
    public float[] mHeadQuaternion = new float[4];
}
