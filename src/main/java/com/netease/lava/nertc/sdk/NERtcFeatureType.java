package com.netease.lava.nertc.sdk;

/** Features whose support can be queried; the ordinal is what the engine receives. */
public enum NERtcFeatureType {
    kNERtcFeatureTypeVirtualBackground, kNERtcFeatureTypeBeauty, kNERtcFeatureTypeAINoiseSuppression,
    kNERtcFeatureTypeSuperResolution, kNERtcFeatureTypeSpatialAudio
}
