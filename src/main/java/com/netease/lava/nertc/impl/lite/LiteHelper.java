/*
 * Converts the public SDK's option, config, frame and enum types into the lite engine's model
 * objects and plain ints, and maps a few engine values back the other way. Each public method
 * builds a fresh target object, copies fields across, and turns enums into ints either by explicit
 * switch tables or by ordinal(), so reordering an enum's constants changes what is sent. Null
 * input is handled per method: some return a default-filled object, some return null, and several
 * dereference the argument without a check. No fields are kept; the only global effect is the
 * logging level set by enableLogToDebugOutput, while resolution lookup and file-path handling are
 * handed to LiteEngineCenter and FileUtil.
 */
package com.netease.lava.nertc.impl.lite;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.NERtcASRCaptionConfig;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.NERtcVideoCorrectionConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.encryption.NERtcPacketObserverWrapper;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTextureView;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkImageConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkTextConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkTimestampConfig;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKASRCaptionConfig;
import com.netease.yunxin.lite.model.LiteSDKAudioEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameRequestFormat;
import com.netease.yunxin.lite.model.LiteSDKCameraCaptureConfiguration;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioEffectOption;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioMixingOption;
import com.netease.yunxin.lite.model.LiteSDKJoinParameter;
import com.netease.yunxin.lite.model.LiteSDKLowLatencyParameter;
import com.netease.yunxin.lite.model.LiteSDKMediaCryptoConfig;
import com.netease.yunxin.lite.model.LiteSDKMediaRelayItem;
import com.netease.yunxin.lite.model.LiteSDKPlayStreamingConfig;
import com.netease.yunxin.lite.model.LiteSDKServerAddresses;
import com.netease.yunxin.lite.model.LiteSDKSpatializerRoomProperty;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.model.LiteSDKVideoCorrectionConfiguration;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKVideoProfileUtil;
import com.netease.yunxin.lite.model.LiteSDKVirtualBackgroundSource;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.FileUtil;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkImageConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkTextConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkTimestampConfig;
import com.netease.yunxin.lite.video.render.TextureViewRenderer;

import java.util.Arrays;
import java.util.Map;

/**
 * Holds only static members, so callers use it without an instance and calls do not depend on one
 * another.
 */
public class LiteHelper {

    /**
     * A null render counts as internal, so canvases built for a null render report
     * useExternalRender as false.
     */
    public static boolean isExternalRender(IVideoRender render){
        if(render == null){
            return false;
        }
        return render.isExternalRender();
    }

    /**
     * Texture buffers map to 1 and every other buffer type, or a null render, maps to 0; this is
     * the counterpart of getBufferType(int).
     */
    public static int getBufferType(IVideoRender render) {
        int bufferType = 0;
        if(render == null){
            return bufferType;
        }
        // Only the texture case is listed, so raw data and any other buffer type keep the initial
        // 0.
        switch (render.getVideoBufferType()){
            case VIDEO_BUFFER_TYPE_TEXTURE:
                bufferType = 1;
                break;
            default:
                break;
        }
        return bufferType;
    }

    /**
     * Inverse of the render-based overload: only 1 yields texture, so 0, 2 or -1 all come back as
     * raw data.
     */
    public static IVideoRender.VideoBufferType getBufferType(int bufferType) {
        return bufferType != 1 ? IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA
                : IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_TEXTURE;
    }

    /**
     * Several lite states fold onto one SDK state, e.g. 0, 3 and 4 all give 1, while 1→2, 2→3, 5→4
     * and 6→5; anything else, including negatives, gives 0.
     */
    public static int liteChannelStateToSDK(int channelState) {
        switch (channelState){
            case 0:
            case 3:
            case 4:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Builds the canvas the engine draws into, unwrapping the two view wrappers so the engine
     * receives their inner renderer and sets its log name and FPS report interval of 2000.
     */
    private static LiteSDKVideoCanvas createLiteSDKVideoCanvas(IVideoRender render,String logName){
        LiteSDKVideoCanvas liteSDKVideoCanvas = new LiteSDKVideoCanvas();
        if(render instanceof NERtcVideoView){
            // The cast to SurfaceViewRenderer below assumes the wrapper's inner view is that type;
            // a different type would throw ClassCastException.
            liteSDKVideoCanvas.render = ((NERtcVideoView)render).mVideoView;
            ((SurfaceViewRenderer) liteSDKVideoCanvas.render).setLogName(logName);
            ((SurfaceViewRenderer) liteSDKVideoCanvas.render).setReportFpsInterval(2000);
        }else if(render instanceof NERtcTextureView){
            liteSDKVideoCanvas.render = ((NERtcTextureView)render).mVideoView;
            ((TextureViewRenderer) liteSDKVideoCanvas.render).setLogName(logName);
            ((TextureViewRenderer) liteSDKVideoCanvas.render).setReportFpsInterval(2000);
        }else{
            // Any other render, including an external or null one, is passed through as it is,
            // without log name or FPS settings.
            liteSDKVideoCanvas.render = render;
        }
        // The hash, external flag and buffer type are taken from the caller's render object, not
        // from the unwrapped inner view.
        liteSDKVideoCanvas.renderHashCode = CommonUtils.getHashCode(render);
        liteSDKVideoCanvas.useExternalRender = isExternalRender(render);
        liteSDKVideoCanvas.bufferType = getBufferType(render);
        return liteSDKVideoCanvas;
    }

    /**
     * Builds join parameters; options may be null, in which case only token, channel and user
     * fields are set.
     */
    public static LiteSDKJoinParameter getLiteJoinParameter(String token, String channelName, long userId, NERtcJoinChannelOptions options) {
        LiteSDKJoinParameter liteSDKJoinParameter = new LiteSDKJoinParameter();
        liteSDKJoinParameter.channelName = channelName;
        liteSDKJoinParameter.userId = userId;
        // The engine also gets the user id as a decimal string, e.g. userId 12345 gives userName
        // "12345".
        liteSDKJoinParameter.userName = String.valueOf(userId);
        liteSDKJoinParameter.token = token;
        if(options != null){
            liteSDKJoinParameter.customInfo = options.customInfo;
            liteSDKJoinParameter.permissionKey = options.permissionKey;
        }
        // Low-latency settings are copied whenever lowLatencyOptions is present, even if low
        // latency is disabled, so playTimeout still reaches the engine.
        if(options != null && options.lowLatencyOptions != null){
            liteSDKJoinParameter.lowLatencyParam = new LiteSDKLowLatencyParameter();
            liteSDKJoinParameter.lowLatencyParam.enable = options.lowLatencyOptions.enableLowLatency;
            liteSDKJoinParameter.lowLatencyParam.playTimeout = options.lowLatencyOptions.playTimeout;
            // A play canvas is built only when low latency is enabled and a canvas was supplied;
            // otherwise lowLatencyParam.playCanvas keeps its default.
            if(liteSDKJoinParameter.lowLatencyParam.enable && options.lowLatencyOptions.playCanvas != null){
                liteSDKJoinParameter.lowLatencyParam.playCanvas = createLiteSDKVideoCanvas(options.lowLatencyOptions.playCanvas,"low_latency_broadcaster_video");
            }
        }
        return liteSDKJoinParameter;
    }

    /**
     * Null and the main type give 0 and only the sub type gives 1; getAudioStreamTypeFromLite maps
     * 0 and 1 back.
     */
    public static int getLiteAudioStreamType(NERtcAudioStreamType type) {
        if(type == null){
            return 0;
        }
        int liteStreamType = 0;
        // No default branch is needed because any unlisted constant leaves liteStreamType at 0.
        switch (type){
            case kNERtcAudioStreamTypeSub:
                liteStreamType = 1;
                break;
        }
        return liteStreamType;
    }

    /**
     * Null and every mode other than team give 0; team gives 1.
     */
    public static int getLiteRangeAudioMode(NERtcRangeAudioMode mode) {
        if(mode == null){
            return 0;
        }
        int liteRangeAudioMode = 0;
        switch (mode){
            case kNERtcRangeAudioModeTeam:
                liteRangeAudioMode = 1;
                break;
        }
        return liteRangeAudioMode;
    }

    /**
     * A null config yields an unmodified LiteSDKASRCaptionConfig, so the engine sees that class's
     * defaults.
     */
    public static LiteSDKASRCaptionConfig getLiteASRCaptionConfig(NERtcASRCaptionConfig config) {
        LiteSDKASRCaptionConfig liteConfig = new LiteSDKASRCaptionConfig();
        if (config == null){
            return liteConfig;
        }
        // An empty srcLanguage is treated like a missing one and leaves the default in place.
        if(config.srcLanguage != null && !config.srcLanguage.isEmpty()){
            liteConfig.srcLanguage = config.srcLanguage;
        }
        if(config.srcLanguageArr != null && config.srcLanguageArr.length > 0){
            // Null and empty entries are dropped, e.g. {"en", "", null} becomes {"en"}; if every
            // entry is dropped the result is an empty array, not null.
            liteConfig.srcLanguageArr = Arrays.stream(config.srcLanguageArr).filter((value) -> (value != null && !value.isEmpty())).toArray(LiteHelper::createSrcLanguageArray);
        }
        // The destination array takes precedence; the single dstLanguage is used only when the
        // array is null or has length 0.
        if(config.dstLanguageArr != null && config.dstLanguageArr.length > 0){
            liteConfig.dstLanguageArr = Arrays.stream(config.dstLanguageArr).filter((value) -> (value != null && !value.isEmpty())).toArray(LiteHelper::createDstLanguageArray);
        }else if(config.dstLanguage != null && !config.dstLanguage.isEmpty()){
            // Wraps the single destination language into a one-element array because the engine
            // config only has the array form.
            liteConfig.dstLanguageArr = new String[]{config.dstLanguage};
        }
        return liteConfig;
    }

    /**
     * toArray needs an array factory of the requested length, which keeps the stream result as
     * String[] rather than Object[].
     */
    // The forms LiteArrayFactory and LiteStringFilter call for the factories and the filter above.
    static String[] newArray(int length) {
        // Returns a new String array of the given length through the same factory the
        // source-language stream uses.
        return createSrcLanguageArray(length);
    }

    static String[] newOtherArray(int length) {
        // Same as newArray but through the destination-language factory; both produce an array of
        // nulls of the given length.
        return createDstLanguageArray(length);
    }

    static boolean matchesString(String value) {
        // Applies the same non-null, non-empty test as the filter lambdas in
        // getLiteASRCaptionConfig, so "" and null fail and " " passes.
        return value != null && !value.isEmpty();
    }

    static boolean matchesOtherString(String value) {
        // Identical test to matchesString, kept as a separate method for the destination-language
        // side.
        return value != null && !value.isEmpty();
    }

    private static String[] createSrcLanguageArray(int length) {
        return new String[length];
    }

    private static String[] createDstLanguageArray(int length) {
        return new String[length];
    }

    /**
     * option must be non-null, as its fields are read without a check.
     */
    public static LiteSDKCreateAudioEffectOption getLiteAudioEffectOption(NERtcCreateAudioEffectOption option) {
        LiteSDKCreateAudioEffectOption liteOption = new LiteSDKCreateAudioEffectOption();
        // The path is handed to FileUtil together with the application context before being
        // stored, so the engine receives that helper's result rather than the raw path.
        liteOption.path = FileUtil.getContentFileFDForNative(ContextUtils.getContext(),option.path);
        liteOption.loopCount = option.loopCount;
        liteOption.enableSend = option.sendEnabled;
        liteOption.sendVolume = option.sendVolume;
        liteOption.enablePlayback = option.playbackEnabled;
        liteOption.playbackVolume = option.playbackVolume;
        liteOption.startTimestamp = option.startTimestamp;
        // Reuses the stream-type mapping, so a null sendWithAudioType is sent as 0, the same as
        // main.
        liteOption.sendWithType = getLiteAudioStreamType(option.sendWithAudioType);
        liteOption.progressInterval = option.progressInterval;
        return liteOption;
    }

    /**
     * Null and any unlisted model give 2; linear-only gives 3, linear gives 1 and logarithmic
     * gives 0.
     */
    public static int getLiteDistanceRolloffModel(NERtcDistanceRolloffModel rolloffModel) {
        if(rolloffModel == null){
            return 2;
        }
        int liteDistanceRolloffModel = 2;
        switch (rolloffModel){
            case kNERtcDistanceRolloffLinearOnly:
                liteDistanceRolloffModel = 3;
                break;
            case kNERtcDistanceRolloffLinear:
                liteDistanceRolloffModel = 1;
                break;
            case kNERtcDistanceRolloffLogarithmic:
                liteDistanceRolloffModel = 0;
                break;
        }
        return liteDistanceRolloffModel;
    }

    /**
     * Null and any unlisted mode give 0; the binaural low, medium and high qualities give 1, 2 and
     * 3, and room-effects-only gives 4.
     */
    public static int getLiteSpatializerRenderMode(NERtcSpatializerRenderMode renderMode) {
        if(renderMode == null){
            return 0;
        }
        int liteSpatializerRenderMode = 0;
        switch (renderMode) {
            case kNERtcSpatializerRenderBinauralLowQuality:
                liteSpatializerRenderMode = 1;
                break;
            case kNERtcSpatializerRenderBinauralMediumQuality:
                liteSpatializerRenderMode = 2;
                break;
            case kNERtcSpatializerRenderBinauralHighQuality:
                liteSpatializerRenderMode = 3;
                break;
            case kNERtcSpatializerRenderRoomEffectsOnly:
                liteSpatializerRenderMode = 4;
                break;
        }
        return liteSpatializerRenderMode;
    }

    /**
     * A null roomProperty yields a default-filled object.
     */
    public static LiteSDKSpatializerRoomProperty getLiteSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty) {
        LiteSDKSpatializerRoomProperty liteSpatializerRoomProperty = new LiteSDKSpatializerRoomProperty();
        if(roomProperty != null){
            // roomCapacity and material are dereferenced without a check, so both must be set
            // whenever roomProperty is not null.
            liteSpatializerRoomProperty.roomCapacity = roomProperty.roomCapacity.getType();
            liteSpatializerRoomProperty.material = roomProperty.material.getType();
            liteSpatializerRoomProperty.reverbBrightness = roomProperty.reverbBrightness;
            liteSpatializerRoomProperty.reflectionScalar = roomProperty.reflectionScalar;
            liteSpatializerRoomProperty.reverbGain = roomProperty.reverbGain;
            liteSpatializerRoomProperty.reverbTime = roomProperty.reverbTime;
        }
        return liteSpatializerRoomProperty;
    }

    /**
     * Returns null, not an empty config, when the input is missing or fails its own isValid check,
     * so callers must handle a null result.
     */
    public static LiteSDKVideoWatermarkConfig getLiteVideoWatermarkConfig(NERtcVideoWatermarkConfig watermarkConfig) {
        if(watermarkConfig == null || !watermarkConfig.isValid()){
            return null;
        }
        LiteSDKVideoWatermarkConfig liteWatermarkConfig = new LiteSDKVideoWatermarkConfig();
        // The type is sent as the enum ordinal, so its value depends on the declaration order of
        // WatermarkType.
        liteWatermarkConfig.watermarkType = watermarkConfig.watermarkType.ordinal();
        // Only the sub-config matching the type is converted; the other two stay at their defaults
        // even if the caller filled them.
        if(watermarkConfig.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeImage){
            NERtcVideoWatermarkImageConfig imageWatermark = watermarkConfig.imageWatermark;
            liteWatermarkConfig.imageWatermark = new LiteSDKVideoWatermarkImageConfig(
                    imageWatermark.wmAlpha,
                    imageWatermark.wmWidth,
                    imageWatermark.wmHeight,
                    imageWatermark.offsetX,
                    imageWatermark.offsetY,
                    imageWatermark.imagePaths,
                    imageWatermark.fps,
                    imageWatermark.loop);
        }
        if(watermarkConfig.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeText){
            NERtcVideoWatermarkTextConfig textWatermark = watermarkConfig.textWatermark;
            // Arguments are passed positionally to the lite constructor, so this order must match
            // that constructor's parameter order exactly.
            liteWatermarkConfig.textWatermark = new LiteSDKVideoWatermarkTextConfig(
                    textWatermark.content,
                    textWatermark.fontNameOrPath,
                    textWatermark.fontColor,
                    textWatermark.fontSize,
                    textWatermark.wmAlpha,
                    textWatermark.wmWidth,
                    textWatermark.wmColor,
                    textWatermark.wmHeight,
                    textWatermark.offsetX,
                    textWatermark.offsetY);
        }
        if(watermarkConfig.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeTimestamp){
            NERtcVideoWatermarkTimestampConfig timestampWatermark = watermarkConfig.timestampWatermark;
            // The timestamp constructor takes colour fields in a different order from the text
            // one, fontColor then fontSize then wmColor, so each call must follow its own
            // constructor.
            liteWatermarkConfig.timestampWatermark = new LiteSDKVideoWatermarkTimestampConfig(
                    timestampWatermark.fontNameOrPath,
                    timestampWatermark.fontColor,
                    timestampWatermark.fontSize,
                    timestampWatermark.wmColor,
                    timestampWatermark.wmAlpha,
                    timestampWatermark.wmWidth,
                    timestampWatermark.wmHeight,
                    timestampWatermark.offsetX,
                    timestampWatermark.offsetY);
        }
        return liteWatermarkConfig;
    }

    /**
     * Null and the main type give 2; sub gives 3, third gives 4 and fourth gives 5.
     */
    public static int getLiteMediaStreamType(NERtcVideoStreamType streamType) {
        if(streamType == null){
            return 2;
        }
        int liteStreamType = 2;
        switch (streamType){
            case kNERtcVideoStreamTypeSub:
                liteStreamType = 3;
                break;
            case kNERtcVideoStreamTypeThird:
                liteStreamType = 4;
                break;
            case kNERtcVideoStreamTypeFourth:
                liteStreamType = 5;
                break;
        }
        return liteStreamType;
    }

    /**
     * A null configuration returns a default-filled result.
     */
    public static LiteSDKVideoCorrectionConfiguration getLiteVideoCorrection(NERtcVideoCorrectionConfiguration configuration) {
        LiteSDKVideoCorrectionConfiguration result = new LiteSDKVideoCorrectionConfiguration();
        if(configuration == null){
            return result;
        }
        // A missing corner point contributes 0 for both its coordinates rather than failing.
        result.topLeftX       = configuration.topLeft == null ? 0 : configuration.topLeft.x;
        result.topLeftY       = configuration.topLeft == null ? 0 : configuration.topLeft.y;
        result.topRightX      = configuration.topRight == null ? 0 : configuration.topRight.x;
        result.topRightY      = configuration.topRight == null ? 0 : configuration.topRight.y;
        result.bottomLeftX    = configuration.bottomLeft == null ? 0 : configuration.bottomLeft.x;
        result.bottomLeftY    = configuration.bottomLeft == null ? 0 : configuration.bottomLeft.y;
        result.bottomRightX   = configuration.bottomRight == null ? 0 : configuration.bottomRight.x;
        result.bottomRightY   = configuration.bottomRight == null ? 0 : configuration.bottomRight.y;
        // The canvas size goes through a narrowing int cast, so any fractional part is dropped.
        result.canvasWidth    = (int)configuration.canvasWidth;
        result.canvasHeight   = (int)configuration.canvasHeight;
        result.enableMirror   = configuration.enableMirror;
        return result;
    }

    /**
     * Builds a label for log output; only the sub type has its own label, and every other non-null
     * value falls through to the main label.
     */
    public static String getVideoStreamTypeString(NERtcVideoStreamType streamType) {
        if(streamType == null){
            return "null";
        }
        switch (streamType){
            case kNERtcVideoStreamTypeSub:
                return "VideoStreamTypeSub";
        }
        return "VideoStreamTypeMain";
    }

    /**
     * Renames four public keys to the engine's private-API keys; every other key, including null,
     * is returned unchanged because equals on a literal never matches null.
     */
    public static String getLitePrivateParamKey(String key) {
        if("sdk.disable.getChannelInfo".equals(key)){
            return "sdk.private.api.disable.get.channel.info";
        }else if("sdk.getChannelInfo.custom.data".equals(key)){
            return "sdk.private.api.get.channel.info.custom.data";
        }else if("sdk.getChannelInfo.request".equals(key)){
            return "sdk.private.api.get.channel.info.request";
        }else if("sdk.getChannelInfo.response".equals(key)){
            return "sdk.private.api.get.channel.info.response";
        }
        return key;
    }

    /**
     * Unlike getLiteJoinParameter, this sets no userId, userName or low-latency settings, leaving
     * those at the defaults of LiteSDKJoinParameter.
     */
    public static LiteSDKJoinParameter getLiteSwitchParameter(String token, String channelName, NERtcJoinChannelOptions options) {
        LiteSDKJoinParameter liteSDKJoinParameter = new LiteSDKJoinParameter();
        liteSDKJoinParameter.token = token;
        liteSDKJoinParameter.channelName = channelName;
        if(options != null){
            liteSDKJoinParameter.customInfo = options.customInfo;
            liteSDKJoinParameter.permissionKey = options.permissionKey;
        }
        return liteSDKJoinParameter;
    }

    public static LiteSDKVideoEncodeConfig getLiteSubStreamConfig(NERtcScreenConfig screenConfig,Intent intent,MediaProjection.Callback callback) {
        LiteSDKVideoEncodeConfig liteSDKVideoEncodeConfig = new LiteSDKVideoEncodeConfig();
        // Intent and callback are stored before the null check, so even a null screenConfig yields
        // a config that carries the projection data.
        liteSDKVideoEncodeConfig.intent = intent;
        liteSDKVideoEncodeConfig.callback = callback;
        if(screenConfig == null){
            return liteSDKVideoEncodeConfig;
        }
        // A null content preference is sent as 0, otherwise as its ordinal.
        liteSDKVideoEncodeConfig.preference = screenConfig.contentPrefer == null ? 0 : screenConfig.contentPrefer.ordinal();
        if(liteSDKVideoEncodeConfig.width == 0 || liteSDKVideoEncodeConfig.height == 0){
            LiteSDKVideoProfileUtil videoProfileUtil = new LiteSDKVideoProfileUtil();
            videoProfileUtil.profile = screenConfig.videoProfile;
            // LiteEngineCenter fills the util object in place from its profile, and the size is
            // read back from it.
            LiteEngineCenter.getResolutionWithProfileType(videoProfileUtil);
            // The looked-up size is taken only when both sides are non-zero; otherwise the
            // existing width and height stay.
            if(videoProfileUtil.getWidth() != 0 && videoProfileUtil.getHeight() != 0){
                liteSDKVideoEncodeConfig.width = videoProfileUtil.getWidth();
                liteSDKVideoEncodeConfig.height = videoProfileUtil.getHeight();
            }
        }
        // frameRate is dereferenced without a check, so a non-null screenConfig must also carry a
        // frame rate.
        liteSDKVideoEncodeConfig.frameRate = screenConfig.frameRate.getValue();
        liteSDKVideoEncodeConfig.minFrameRate = screenConfig.minFramerate;
        liteSDKVideoEncodeConfig.bitrate = screenConfig.bitrate;
        liteSDKVideoEncodeConfig.minBitrate = screenConfig.minBitrate;
        liteSDKVideoEncodeConfig.degradationPreference = screenConfig.degradationPrefer == null ? 0 : screenConfig.degradationPrefer.ordinal();
        return liteSDKVideoEncodeConfig;
    }


    /**
     * nertcVideoConfig and its frameRate must be non-null, as both are dereferenced without a
     * check.
     */
    public static LiteSDKVideoEncodeConfig getLiteVideoConfig(NERtcVideoConfig nertcVideoConfig) {
        LiteSDKVideoEncodeConfig liteSDKVideoEncodeConfig = new LiteSDKVideoEncodeConfig();
        liteSDKVideoEncodeConfig.width = nertcVideoConfig.width;
        liteSDKVideoEncodeConfig.height = nertcVideoConfig.height;
        // An explicit size wins; the profile is consulted only when width or height is 0, e.g.
        // 0x720 triggers the lookup.
        if(liteSDKVideoEncodeConfig.width == 0 || liteSDKVideoEncodeConfig.height == 0){
            LiteSDKVideoProfileUtil videoProfileUtil = new LiteSDKVideoProfileUtil();
            videoProfileUtil.profile = nertcVideoConfig.videoProfile;
            // Crop mode 0 is fixed for the lookup, so the resolution comes from the profile alone
            // and not from videoCropMode.
            videoProfileUtil.cropMode = 0;
            LiteEngineCenter.getResolutionWithProfileType(videoProfileUtil);
            // If the lookup also yields a zero side, the caller's original values, including the
            // zero, are kept.
            if(videoProfileUtil.getWidth() != 0 && videoProfileUtil.getHeight() != 0){
                liteSDKVideoEncodeConfig.width = videoProfileUtil.getWidth();
                liteSDKVideoEncodeConfig.height = videoProfileUtil.getHeight();
            }
        }
        liteSDKVideoEncodeConfig.colorFormat = nertcVideoConfig.colorFormat;
        liteSDKVideoEncodeConfig.degradationPreference = nertcVideoConfig.degradationPrefer == null ? 0 : nertcVideoConfig.degradationPrefer.ordinal();
        liteSDKVideoEncodeConfig.cropMode = nertcVideoConfig.videoCropMode;
        // Null mirror and orientation modes are sent as 0, otherwise as their ordinals.
        liteSDKVideoEncodeConfig.mirrorMode = nertcVideoConfig.mirrorMode == null ? 0 : nertcVideoConfig.mirrorMode.ordinal();
        liteSDKVideoEncodeConfig.orientationMode = nertcVideoConfig.orientationMode == null ? 0 : nertcVideoConfig.orientationMode.ordinal();
        liteSDKVideoEncodeConfig.frameRate = nertcVideoConfig.frameRate.getValue();
        liteSDKVideoEncodeConfig.minFrameRate = nertcVideoConfig.minFramerate;
        liteSDKVideoEncodeConfig.bitrate = nertcVideoConfig.bitrate;
        liteSDKVideoEncodeConfig.minBitrate = nertcVideoConfig.minBitrate;
        return liteSDKVideoEncodeConfig;
    }

    /**
     * cameraConfig must be non-null, as it is read without a check.
     */
    public static LiteSDKCameraCaptureConfiguration getLiteCameraConfig(NERtcCameraCaptureConfig cameraConfig) {
        LiteSDKCameraCaptureConfiguration liteSDKCameraCaptureConfiguration = new LiteSDKCameraCaptureConfiguration();
        liteSDKCameraCaptureConfiguration.captureWidth = cameraConfig.captureWidth;
        liteSDKCameraCaptureConfiguration.captureHeight = cameraConfig.captureHeight;
        // Rotation is the ordinal times 90, e.g. ordinal 1 gives 90 and ordinal 3 gives 270; null
        // gives 0.
        liteSDKCameraCaptureConfiguration.extraRotation = cameraConfig.extraRotation == null ? 0 : cameraConfig.extraRotation.ordinal() * 90;
        return liteSDKCameraCaptureConfiguration;
    }

    /**
     * Reverse of getLiteAudioStreamType: 0 gives main, 1 gives sub, and any other value returns
     * null, which callers must handle.
     */
    public static NERtcAudioStreamType getAudioStreamTypeFromLite(int audio_stream_type) {
        NERtcAudioStreamType streamType = null;
        switch (audio_stream_type){
            case 0:
                streamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
                break;
            case 1:
                streamType = NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
                break;
        }
        return streamType;
    }

    /**
     * A null format does not clear the fields; instead it sets reset so the engine drops any
     * earlier request format.
     */
    public static LiteSDKAudioFrameRequestFormat getLiteAudioFrameRequestFormat(NERtcAudioFrameRequestFormat rawDataFormat) {
        LiteSDKAudioFrameRequestFormat liteSDKAudioFrameRequestFormat = new LiteSDKAudioFrameRequestFormat();
        if(rawDataFormat != null){
            liteSDKAudioFrameRequestFormat.channels = rawDataFormat.getChannels();
            liteSDKAudioFrameRequestFormat.sampleRate = rawDataFormat.getSampleRate();
            liteSDKAudioFrameRequestFormat.mode = rawDataFormat.getOpMode();
        }else{
            liteSDKAudioFrameRequestFormat.reset = true;
        }
        return liteSDKAudioFrameRequestFormat;
    }

    /**
     * A null source yields a default-filled object; otherwise the four fields are copied one to
     * one.
     */
    public static LiteSDKVirtualBackgroundSource getLiteVirtualBackgroundSource(NERtcVirtualBackgroundSource background_source) {
        LiteSDKVirtualBackgroundSource liteSDKVirtualBackgroundSource = new LiteSDKVirtualBackgroundSource();
        if(background_source == null){
            return liteSDKVirtualBackgroundSource;
        }
        liteSDKVirtualBackgroundSource.backgroundSourceType = background_source.backgroundSourceType;
        liteSDKVirtualBackgroundSource.color = background_source.color;
        liteSDKVirtualBackgroundSource.source = background_source.source;
        liteSDKVirtualBackgroundSource.blur_degree = background_source.blur_degree;
        return liteSDKVirtualBackgroundSource;
    }

    /**
     * option must be non-null; like the audio-effect conversion, the path goes through FileUtil
     * with the application context.
     */
    public static LiteSDKCreateAudioMixingOption getLiteAudioMixingOption(NERtcCreateAudioMixingOption option) {
        LiteSDKCreateAudioMixingOption liteSDKCreateAudioMixingOption = new LiteSDKCreateAudioMixingOption();
        liteSDKCreateAudioMixingOption.path = FileUtil.getContentFileFDForNative(ContextUtils.getContext(),option.path);
        liteSDKCreateAudioMixingOption.loopCount = option.loopCount;
        liteSDKCreateAudioMixingOption.enableSend = option.sendEnabled;
        liteSDKCreateAudioMixingOption.sendVolume = option.sendVolume;
        liteSDKCreateAudioMixingOption.enablePlayback = option.playbackEnabled;
        liteSDKCreateAudioMixingOption.playbackVolume = option.playbackVolume;
        liteSDKCreateAudioMixingOption.startTimestamp = option.startTimeStamp;
        // Compared directly rather than through getLiteAudioStreamType, but with the same result:
        // sub gives 1 and main or null give 0.
        liteSDKCreateAudioMixingOption.sendWithAudioType = option.sendWithAudioType == NERtcAudioStreamType.kNERtcAudioStreamTypeSub ? 1 : 0;
        liteSDKCreateAudioMixingOption.progressInterval = option.progressInterval;
        return liteSDKCreateAudioMixingOption;
    }

    /**
     * frame must be non-null; its data is assigned to the lite frame, not converted.
     */
    public static LiteSDKAudioEncodedFrame getLiteAudioEncodedFrame(NERtcAudioEncodedFrame frame) {
        LiteSDKAudioEncodedFrame liteSDKAudioEncodedFrame = new LiteSDKAudioEncodedFrame();
        // A missing payload type is sent as 111; otherwise the enum's intValue is used.
        liteSDKAudioEncodedFrame.payloadType = frame.payloadType == null ? 111 : frame.payloadType.intValue;
        liteSDKAudioEncodedFrame.data = frame.data;
        liteSDKAudioEncodedFrame.timeStampUs = frame.timeStampUs;
        liteSDKAudioEncodedFrame.sampleRate = frame.sampleRate;
        liteSDKAudioEncodedFrame.channels = frame.channels;
        liteSDKAudioEncodedFrame.samplesPerChannel = frame.samplesPerChannel;
        liteSDKAudioEncodedFrame.encodedLen = frame.encodedLen;
        liteSDKAudioEncodedFrame.encodedTimestamp = frame.encodedTimestamp;
        liteSDKAudioEncodedFrame.rmsLevel = frame.rmsLevel;
        return liteSDKAudioEncodedFrame;
    }

    /**
     * frame must be non-null; a missing codec type is sent as 3 and a missing frame type as 1.
     */
    public static LiteSDKVideoEncodedFrame getLiteVideoEncodedFrame(NERtcVideoEncodedFrame frame) {
        LiteSDKVideoEncodedFrame liteSDKVideoEncodedFrame = new LiteSDKVideoEncodedFrame();
        liteSDKVideoEncodedFrame.codecType = frame.codecType == null ? 3 : frame.codecType.intValue;
        liteSDKVideoEncodedFrame.frameType = frame.frameType == null ? 1 : frame.frameType.intValue;
        liteSDKVideoEncodedFrame.nalData = frame.nalData;
        liteSDKVideoEncodedFrame.nalLengths = frame.nalLengths;
        liteSDKVideoEncodedFrame.timestampUs = frame.timestampUs;
        liteSDKVideoEncodedFrame.height = frame.height;
        liteSDKVideoEncodedFrame.width = frame.width;
        return liteSDKVideoEncodedFrame;
    }

    /**
     * enable is set even when config is null, so encryption can be switched off without supplying
     * a config.
     */
    public static LiteSDKMediaCryptoConfig getLiteMediaCryptoConfig(boolean enable, NERtcEncryptionConfig config) {
        LiteSDKMediaCryptoConfig liteSDKMediaCryptoConfig = new LiteSDKMediaCryptoConfig();
        liteSDKMediaCryptoConfig.enable = enable;
        if(config != null){
            // The mode goes as its ordinal, so it depends on the declaration order of the mode
            // enum; null gives 0.
            liteSDKMediaCryptoConfig.mode = config.mode == null ? 0 :config.mode.ordinal();
            liteSDKMediaCryptoConfig.key = config.key;
            // The observer is wrapped in NERtcPacketObserverWrapper for the engine; a null
            // observer stays null.
            liteSDKMediaCryptoConfig.packetObserver = config.observer == null ? null : new NERtcPacketObserverWrapper(config.observer);
        }
        return liteSDKMediaCryptoConfig;
    }

    /**
     * config must be non-null, as it is read without a check.
     */
    public static LiteSDKPlayStreamingConfig getLitePlayStreamingConfig(NERtcPlayStreamingConfig config) {
        LiteSDKPlayStreamingConfig liteSDKPlayStreamingConfig = new LiteSDKPlayStreamingConfig();
        liteSDKPlayStreamingConfig.playOutDelay = config.playOutDelay;
        liteSDKPlayStreamingConfig.streamingUrl = config.streamingUrl;
        liteSDKPlayStreamingConfig.reconnectTimeout = config.reconnectTimeout;
        liteSDKPlayStreamingConfig.muteAudio = config.muteAudio;
        liteSDKPlayStreamingConfig.muteVideo = config.muteVideo;
        liteSDKPlayStreamingConfig.pausePullStream = config.pausePullStream;
        return liteSDKPlayStreamingConfig;
    }

    /**
     * Returns null, not an empty array, for a null or empty map; map keys are ignored and only the
     * values are converted.
     */
    public static LiteSDKMediaRelayItem[] getLiteMediaRelay(Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> configurations) {
        if(configurations == null || configurations.isEmpty()){
            return null;
        }
        // The array is sized from the map and filled in the iteration order of values(), so its
        // order follows the map implementation, e.g. two entries give a length-2 array.
        LiteSDKMediaRelayItem[] liteMediaRelayItems = new LiteSDKMediaRelayItem[configurations.size()];
        int index = 0;
        for (NERtcMediaRelayParam.ChannelMediaRelayInfo info:configurations.values()) {
            LiteSDKMediaRelayItem liteMediaRelayItem = new LiteSDKMediaRelayItem();
            liteMediaRelayItem.channelName = info.getChannelName();
            liteMediaRelayItem.channelToken = info.getChannelToken();
            liteMediaRelayItem.userId = info.getChannelUid();
            liteMediaRelayItems[index ++] = liteMediaRelayItem;
        }
        return liteMediaRelayItems;
    }

    /**
     * A null input returns null; otherwise every address field and the IPv6 flag are copied field
     * by field under the same names.
     */
    public static LiteSDKServerAddresses getLiteServerAddress(NERtcServerAddresses serverAddresses) {
        if(serverAddresses == null){
            return null;
        }
        LiteSDKServerAddresses liteServerAddresses = new LiteSDKServerAddresses();
        liteServerAddresses.lbsServer           = serverAddresses.lbsServer;
        liteServerAddresses.channelServer       = serverAddresses.channelServer;
        liteServerAddresses.compatServer        = serverAddresses.compatServer;
        liteServerAddresses.roomServer          = serverAddresses.roomServer;
        liteServerAddresses.statisticsServer    = serverAddresses.statisticsServer;
        liteServerAddresses.statisticsDispatchServer    = serverAddresses.statisticsDispatchServer;
        liteServerAddresses.statisticsBackupServer      = serverAddresses.statisticsBackupServer;
        liteServerAddresses.nosLbsServer        = serverAddresses.nosLbsServer;
        liteServerAddresses.nosUploadSever      = serverAddresses.nosUploadSever;
        liteServerAddresses.nosTokenServer      = serverAddresses.nosTokenServer;
        liteServerAddresses.cloudProxyServer    = serverAddresses.cloudProxyServer;
        liteServerAddresses.webSocketProxyServer= serverAddresses.webSocketProxyServer;
        liteServerAddresses.quicProxyServer = serverAddresses.quicProxyServer;
        liteServerAddresses.mediaProxyServer        = serverAddresses.mediaProxyServer;
        liteServerAddresses.useIPv6                 = serverAddresses.useIPv6;
        return liteServerAddresses;
    }

    //Log Level

    public static void enableLogToDebugOutput(int severity) {
        // Levels 0 and 1 both map to LS_ERROR, 2 to 6 step up through warning, info, detail info,
        // verbose and sensitive, and any other value, such as -1 or 7, turns output off with
        // LS_NONE.
        Logging.Severity liteLogSeverity;
        switch (severity){
            case 0:
                liteLogSeverity = Logging.Severity.LS_ERROR;
                break;
            case 1:
                liteLogSeverity = Logging.Severity.LS_ERROR;
                break;
            case 2:
                liteLogSeverity = Logging.Severity.LS_WARNING;
                break;
            case 3:
                liteLogSeverity = Logging.Severity.LS_INFO;
                break;
            case 4:
                liteLogSeverity = Logging.Severity.LS_DETAIL_INFO;
                break;
            case 5:
                liteLogSeverity = Logging.Severity.LS_VERBOSE;
                break;
            case 6:
                liteLogSeverity = Logging.Severity.LS_SENSITIVE;
                break;
            default:
                liteLogSeverity = Logging.Severity.LS_NONE;
        }
        // The level is applied first, and the info line after it records both the mapped severity
        // and the raw input level.
        Logging.enableLogToDebugOutput(liteLogSeverity);
        Logging.i("LiteHelper","enableLogToDebugOutput:"+liteLogSeverity + ", level:" + severity);
    }
}
