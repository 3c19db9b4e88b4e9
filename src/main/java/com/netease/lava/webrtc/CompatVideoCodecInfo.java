/*
 * A mutable holder of video codec settings that native code creates through the no-argument
 * constructor and fills through the @CalledByNative setters, while Java code reads the values back
 * through the getters. Most int settings start at -1, meaning not set. A few have other defaults:
 * 2, 102400, 0.15f, true, 0 or null. Every setter stores its argument unchanged, with no range or
 * null checks, so valid ranges are up to the caller.
 */
package com.netease.lava.webrtc;

import javax.annotation.Nullable;

public class CompatVideoCodecInfo {
    /**
     * These four package-private flags start at 0. They are plain ints here, but their getters
     * turn them into booleans that are true only for the exact value 1.
     */
    int useHardwareDecodingForH264;
    int useHardwareDecodingForH265;
    int useHardwareEncodingForH264;
    int useHardwareEncodingForH265;

    // 视频编解码强制相关配置项，-1 为默认值
    private int forceHardwareEncodeingForH264 = -1; // H264 强制硬件编码配置
    /**
     * Like the H264 encoding entry above, these force settings start at -1. Unlike the useHardware
     * flags, their getters return the raw int, so a caller sees -1, 0, 1 or any other stored value
     * as it is.
     */
    private int forceHardwareEncodeingForH265 = -1; // H265 强制硬件编码配置
    private int forceHardwareDecodeingForH264 = -1; // H264 强制硬件解码配置
    private int forceHardwareDecodeingForH265 = -1; // H265 强制硬件解码配置
    @Nullable
    private String name; // 编解码器名字

    // 以下为编码时指定参数
    private int surfaceColorFormat = -1; // surface编码颜色格式，-1 默认
    private int profile = -1; // 编码配置，-1 默认
    private int level = -1; // 编码配置级别
    private int keyFrameIntervalSec = -1; // I帧间隔，单位 秒
    private int forceKeyFrameIntervalMs = -1; // 强制关键帧间隔，单位 ms，默认-1
    private int enBrAdjuster = -1; //init value for bit rate adjuster, -1 => default
    private int brAdjustSecond = -1; //init value for bit rate adjuster. rate adjust interval.
    /**
     * The default here is 2 ms, not -1, so readers get a real delay even if nothing ever sets this
     * field.
     */
    private int textureDelayTimeMs = 2; //texture delay time, in ms

    private int yuvColorFormat = -1; //编码输入YUV颜色格式，-1 默认

    private int decoderColorFormat = -1; //解码颜色格式，-1 默认

    /**
     * Decoding has a non-negative default of 102400, while the encoding counterpart below stays -1
     * until setEncFallbackResolution is called.
     */
    private int deFallbackResolution = 102400; // 解码降级分辨率
    private int enFallbackResolution = -1; // 编码降级分辨率
    private int encYuvSurfaceMode = -1; // 编码YUV/Surface模式，-1 默认
    /**
     * This float starts at 0.15f and is returned unchanged by getDecFallbackDropRate.
     */
    private float decFallbackDropRate = 0.15f; // 视频解码降级丢帧率

    @Nullable
    private String codecTypeName; //e.g. "video/avc" "video/hevc"
    /**
     * Without initializers, this boolean starts false and hwDecNV12ToRender starts at 0, not -1.
     */
    private boolean enableDecTextureWaitingRenderTimeoutFallback;
    private int hwDecNV12ToRender;
    @Nullable
    private EglBase.Context eglContext;
    /**
     * This starts true, so the detector stays enabled unless native code passes false to
     * setEnableDecInputStuckDetector.
     */
    private boolean enableDecInputStuckDetector = true;

    @CalledByNative
    public CompatVideoCodecInfo() {}

    /**
     * Stores the raw int. Any value other than 1, such as 0, -1 or 2, makes
     * getHardwareDecodingForH264 return false.
     */
    @CalledByNative
    public void SetHardwareDecodingForH264(int useHard){
        useHardwareDecodingForH264 = useHard;
    }

    @CalledByNative
    public void SetHardwareDecodingForH265(int useHard){
        useHardwareDecodingForH265 = useHard;
    }

    @CalledByNative
    public void SetHardwareEncodingForH264(int useHard){
        useHardwareEncodingForH264 = useHard;
    }

    @CalledByNative
    public void SetHardwareEncodingForH265(int useHard){
        useHardwareEncodingForH265 = useHard;
    }

    /**
     * Returns true only when the stored value is exactly 1. With the default 0, for example, the
     * comparison 0 == 1 gives false.
     */
    public boolean getHardwareDecodingForH264() {
        return ( useHardwareDecodingForH264 == 1 );
    }

    public boolean getHardwareDecodingForH265() {
        return ( useHardwareDecodingForH265 == 1 );
    }

    public boolean getHardwareEncodingForH264(){
        return (useHardwareEncodingForH264 == 1);
    }

    public boolean getHardwareEncodingForH265(){
        return (useHardwareEncodingForH265 == 1);
    }

    public int getEncYuvSurfaceMode() {
        return encYuvSurfaceMode;
    }

    @CalledByNative
    public void setEncYuvSurfaceMode(int encFallbackResolutionMode) {
        this.encYuvSurfaceMode = encFallbackResolutionMode;
    }

    /**
     * Surface and YUV encoder input formats are kept apart. This setter writes surfaceColorFormat,
     * while setEnYUVColorFormat writes yuvColorFormat, and both read -1 until set.
     */
    public void setEnSurfaceColorFormat(int surfaceColorFormat) {
        this.surfaceColorFormat = surfaceColorFormat;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @CalledByNative
    public void setKeyFrameIntervalSec(int keyFrameIntervalSec) {
        this.keyFrameIntervalSec = keyFrameIntervalSec;
    }

    public void setForceKeyFrameIntervalMs(int forceKeyFrameIntervalMs) {
        this.forceKeyFrameIntervalMs = forceKeyFrameIntervalMs;
    }

    public int getEnYUVColorFormat() {
        return yuvColorFormat;
    }

    public int getEnSurfaceColorFormat() {
        return surfaceColorFormat;
    }

    /**
     * name stays null until setCodecName runs, and setCodecName also accepts null, so callers must
     * handle a null result.
     */
    @Nullable
    public String getCodecName() {
        return name;
    }

    public void setCodecName(String codecName) {
        this.name = codecName;
    }

    public int getProfile() {
        return profile;
    }

    public int getLevel() {
        return level;
    }

    public int getKeyFrameIntervalSec() {
        return keyFrameIntervalSec;
    }


    public int getForceKeyFrameIntervalMs() {
        return forceKeyFrameIntervalMs;
    }


    public void setEnYUVColorFormat(int yuvColorFormat) {
        this.yuvColorFormat = yuvColorFormat;
    }


    public void setDecoderColorFormat(int decoderColorFormat) {
        this.decoderColorFormat = decoderColorFormat;
    }

    public int getDecoderColorFormat() {
        return decoderColorFormat;
    }


    public int getEnBrAdjuster() {
        return enBrAdjuster;
    }

    public void setEnBrAdjuster(int enBrAdjuster) {
        this.enBrAdjuster = enBrAdjuster;
    }

    public int getBrAdjustSecond() {
        return brAdjustSecond;
    }

    public void setBrAdjustSecond(int brAdjustSecond) {
        this.brAdjustSecond = brAdjustSecond;
    }


    public int getTextureDelayTimeMs() {
        return textureDelayTimeMs;
    }

    public void setTextureDelayTimeMs(int textureDelayTimeMs) {
        this.textureDelayTimeMs = textureDelayTimeMs;
    }


    public int getForceHardwareEncodeingForH264() {
        return forceHardwareEncodeingForH264;
    }

    public int getForceHardwareEncodeingForH265() {
        return forceHardwareEncodeingForH265;
    }

    public int getForceHardwareDecodeingForH264() {
        return forceHardwareDecodeingForH264;
    }

    public int getForceHardwareDecodeingForH265() {
        return forceHardwareDecodeingForH265;
    }

    public void setForceHardwareEncodeingForH264(int forceHardwareEncodeingForH264) {
        this.forceHardwareEncodeingForH264 = forceHardwareEncodeingForH264;
    }

    public void setForceHardwareEncodeingForH265(int forceHardwareEncodeingForH265) {
        this.forceHardwareEncodeingForH265 = forceHardwareEncodeingForH265;
    }

    public void setForceHardwareDecodeingForH264(int forceHardwareDecodeingForH264) {
        this.forceHardwareDecodeingForH264 = forceHardwareDecodeingForH264;
    }

    public void setForceHardwareDecodeingForH265(int forceHardwareDecodeingForH265) {
        this.forceHardwareDecodeingForH265 = forceHardwareDecodeingForH265;
    }


    /**
     * The public name uses "Dec" but the value comes from deFallbackResolution, which is 102400
     * unless setDecFallbackResolution has run.
     */
    public int getDecFallbackResolution() {
        return deFallbackResolution;
    }
    @CalledByNative
    public void setDecFallbackResolution(int decFallbackResolution) {
        this.deFallbackResolution = decFallbackResolution;
    }

    public int getEncFallbackResolution() {
        return enFallbackResolution;
    }

    @CalledByNative
    public void setEncFallbackResolution(int enFallbackResolution) {
        this.enFallbackResolution = enFallbackResolution;
    }

    @CalledByNative
    public void setDecFallbackDropRate(float decFallbackDropRate) {
        this.decFallbackDropRate = decFallbackDropRate;
    }

    public float getDecFallbackDropRate() {
        return decFallbackDropRate;
    }

    /**
     * Returns null until native code calls setEGLContext. The getter hands back the same reference
     * that was stored.
     */
    public @Nullable EglBase.Context getEGLContext() {
        return eglContext;
    }

    @CalledByNative
    public void setEGLContext(EglBase.Context context) {
        this.eglContext = context;
    }

    @CalledByNative
    public void enableDecTextureWaitingRenderTimeoutFallback(boolean enable) {
        this.enableDecTextureWaitingRenderTimeoutFallback = enable;
    }

    public boolean isEnableDecTextureWaitingRenderTimeoutFallback() {
        return this.enableDecTextureWaitingRenderTimeoutFallback;
    }

    /**
     * Holds a MIME-style type string as in the field's example, and is null until
     * setVideoCodecTypeName is called.
     */
    public @Nullable String getVideoCodecTypeName() {
        return codecTypeName;
    }

    public void setVideoCodecTypeName(String codecTypeName) {
        this.codecTypeName = codecTypeName;
    }

    public int getInitDropFrameCount() {
        return initDropFrameCount;
    }

    @CalledByNative
    public void setInitDropFrameCount(int initDropFrameCount) {
        this.initDropFrameCount = initDropFrameCount;
    }

    /**
     * This field is declared below the accessors that use it. Java runs field initializers during
     * construction, so the -1 default is already in place before any call to
     * getInitDropFrameCount.
     */
    private int initDropFrameCount = -1;

    @CalledByNative
    public void setEnableDecInputStuckDetector(boolean enable) {
        enableDecInputStuckDetector = enable;
    }
    /**
     * Returns true by default, because the field initializer sets it before native code can change
     * it.
     */
    public boolean getEnableDecInputStuckDetector() {
        return enableDecInputStuckDetector;
    }

    /**
     * Returns 0 unless native code has called setHWDecNV12ToRender, since this field has no -1
     * initializer.
     */
    public int getHWDecNV12ToRender() {
        return hwDecNV12ToRender;
    }
    @CalledByNative
    public void setHWDecNV12ToRender(int hwDecNV12ToRender) {
        this.hwDecNV12ToRender = hwDecNV12ToRender;
    }
}
