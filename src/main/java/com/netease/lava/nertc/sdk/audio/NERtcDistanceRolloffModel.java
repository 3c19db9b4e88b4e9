package com.netease.lava.nertc.sdk.audio;

/** How volume falls with distance in spatial audio. */
public enum NERtcDistanceRolloffModel {
    kNERtcDistanceRolloffLogarithmic, kNERtcDistanceRolloffLinear, kNERtcDistanceRolloffNone,
    kNERtcDistanceRolloffLinearOnly
}
