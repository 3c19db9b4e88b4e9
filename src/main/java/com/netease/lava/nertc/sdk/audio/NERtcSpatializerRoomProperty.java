/*
 * Spatial-audio room settings: a capacity and a wall material chosen from enums, plus four scalars
 * that default to 1.0.
 */
package com.netease.lava.nertc.sdk.audio;

/** The simulated room for spatial audio. */
public class NERtcSpatializerRoomProperty {
    public enum RoomCapacity {
        kNERtcSpatializerRoomCapacitySmall, kNERtcSpatializerRoomCapacityMedium, kNERtcSpatializerRoomCapacityLarge,
        kNERtcSpatializerRoomCapacityHuge, kNERtcSpatializerRoomCapacityNone;

        /**
         * Reports the ordinal, so kNERtcSpatializerRoomCapacityHuge gives 3 and reordering
         * constants changes each number.
         */
        public int getType() {
            return ordinal();
        }
    }

    public enum Material {
        kNERtcSpatializerMaterialTransparent, kNERtcSpatializerMaterialAcousticCeilingTiles,
        kNERtcSpatializerMaterialBrickBare, kNERtcSpatializerMaterialBrickPainted;

        /**
         * Same ordinal rule: kNERtcSpatializerMaterialBrickPainted gives 3, and only appending new
         * constants keeps existing numbers.
         */
        public int getType() {
            return ordinal();
        }
    }

    public RoomCapacity roomCapacity = RoomCapacity.kNERtcSpatializerRoomCapacitySmall;
    public Material material = Material.kNERtcSpatializerMaterialTransparent;
    public float reflectionScalar = 1.0f;
    public float reverbGain = 1.0f;
    public float reverbTime = 1.0f;
    public float reverbBrightness = 1.0f;
}
