/*
 * Five rendering choices, from plain stereo panning through three binaural quality levels to room
 * effects only.
 */
package com.netease.lava.nertc.sdk.audio;

/** Spatial audio rendering quality. */
public enum NERtcSpatializerRenderMode {
    kNERtcSpatializerRenderStereoPanning, kNERtcSpatializerRenderBinauralHighQuality,
    kNERtcSpatializerRenderBinauralMediumQuality, kNERtcSpatializerRenderBinauralLowQuality,
    kNERtcSpatializerRenderRoomEffectsOnly
}
