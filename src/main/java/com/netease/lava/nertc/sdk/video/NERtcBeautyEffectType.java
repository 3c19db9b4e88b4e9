/*
 * Lists the beauty effects, each carrying an explicit number read through getValue.
 */
package com.netease.lava.nertc.sdk.video;

/** The adjustable beauty effects. */
public enum NERtcBeautyEffectType {
    /**
     * The numbers now match declaration order, from 0 for kNERtcBeautyWhiteTeeth to 22 for
     * kNERtcBeautyFaceSharpen, but getValue reads the stored number, so a new constant needs its
     * own distinct value.
     */
    kNERtcBeautyWhiteTeeth(0), kNERtcBeautyLightEye(1), kNERtcBeautyWhiten(2), kNERtcBeautySmooth(3),
    kNERtcBeautySmallNose(4), kNERtcBeautyEyeDis(5), kNERtcBeautyEyeAngle(6), kNERtcBeautyMouth(7),
    kNERtcBeautyBigEye(8), kNERtcBeautySmallFace(9), kNERtcBeautyJaw(10), kNERtcBeautyThinFace(11),
    kNERtcBeautyFaceRuddy(12), kNERtcBeautyLongNose(13), kNERtcBeautyPhiltrum(14), kNERtcBeautyMouthAngle(15),
    kNERtcBeautyRoundEye(16), kNERtcBeautyEyeCorner(17), kNERtcBeautyVFace(18), kNERtcBeautyUnderJaw(19),
    kNERtcBeautyNarrowFace(20), kNERtcBeautyCheekBone(21), kNERtcBeautyFaceSharpen(22);

    private final int value;

    NERtcBeautyEffectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
