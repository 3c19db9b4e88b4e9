/*
 * Names each engine API call and callback with a fixed string, grouped by area: engine, common
 * settings, media stats, callbacks, video, audio, data, screen capture, voice processing, media
 * relay, external renderers, live stream tasks, beauty and direct call. Interface fields are
 * implicitly public static final, and these are compile-time constants, so callers inline the
 * strings and must be recompiled if a value changes. Every value is distinct, so a string maps
 * back to one constant, but many values differ from the tail of their constant's name, so look up
 * the value rather than derive it from the name.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKApiEventType {

    String kLiteSDKAPITypeNone = "";

    //engine
    String kLiteSDKAPIEngineInitialize = "init";
    /**
     * Join and leave use the same lowerCamel form as the other engine values; the initialize entry
     * above is stored as the bare "init".
     */
    String kLiteSDKAPIEngineJoinChannel = "joinChannel";
    String kLiteSDKAPIEngineLeaveChannel = "leaveChannel";
    /**
     * The "Center" part of the constant name does not appear in the value, which is just
     * "setParameters".
     */
    String kLiteSDKAPIEngineCenterSetParameters = "setParameters";
    //common
    String kLiteSDKAPICommonEnableEncryption = "enableEncryption";
    /**
     * Common values keep the verb-first lowerCamel form of method names, for example
     * "setCloudProxy" for the proxy constant.
     */
    String kLiteSDKAPICommonSetCloudProxy = "setCloudProxy";
    String kLiteSDKAPICommonUpdatePermissionKey = "updatePermissionKey";
    /**
     * One of two values in this table that begin with "get"; the other is the speakerphone query
     * in the audio group.
     */
    String kLiteSDKAPICommonGetNtpTimeOffset = "getNtpTimeOffset";
    String kLiteSDKAPICommonSetChannelProfile = "setChannelProfile";
    String kLiteSDKAPICommonSwitchChannel  = "switchChannel";
    String kLiteSDKAPICommonUploadSdkInfo = "uploadSdkInfo";
    String kLiteSDKAPICommonReportApiEvent = "reportApiEvent";
    /**
     * The value is abbreviated to "enableMediaPub", so a text search for "enableMediaPublish" will
     * not find it.
     */
    String kLiteSDKAPICommonEnableMediaPublish = "enableMediaPub";
    String kLiteSDKAPICommonSetClientRole = "setClientRole";
    String kLiteSDKAPICommonSetStreamAlignmentProperty = "setStreamAlignmentProperty";
    String kLiteSDKAPICommonSetLocalMediaPriority = "setLocalMediaPriority";
    String kLiteSDKAPICommonExecutePrivateApi = "executePrivateApi";
    /**
     * Local and remote fallback values shorten publish and subscribe to "Pub" and "Sub".
     */
    String kLiteSDKAPICommonSetLocalPubFallbackOption = "setLocalPubFallbackOption";
    String kLiteSDKAPICommonSetRemoteSubFallbackOption = "setRemoteSubFallbackOption";

    //media stats
    String kLiteSDKAPIMediaStatsAddObserver = "addMediaStatsObserver";
    /**
     * Observer values spell out "MediaStatsObserver" in full, and the cleanup entry keeps the
     * spelling "clearup", which must be matched exactly since string equality compares every
     * character and its case.
     */
    String kLiteSDKAPIMediaStatsRemoveObserver = "removeMediaStatsObserver";
    String kLiteSDKAPIMediaStatsClearupObserver = "clearupMediaStatsObserver";
    /**
     * The probe-test pair stores "LastmileProbeTest" in its values, a word the constant names
     * leave out.
     */
    String kLiteSDKAPIProbeTestStart = "startLastmileProbeTest";
    String kLiteSDKAPIProbeTestStop = "stopLastmileProbeTest";

    //callback
    String kLiteSDKAPISetEngineCallback = "setNERtcCallback";
    /**
     * The engine callback constant above stores "setNERtcCallback", while this handler entry
     * stores the generic "setCallbackHandler".
     */
    String kLiteSDKAPISetEngineCallbackHandler = "setCallbackHandler";
    /**
     * Callback values start with an upper-case "On", unlike the lowerCamel API values, so "OnJoin"
     * and "joinChannel" differ both in case and in wording.
     */
    String kLiteSDKCallbackAPIOnJoin = "OnJoin";
    String kLiteSDKCallbackAPIOnChannelStateChanged = "OnChannelStateChanged";
    String kLiteSDKCallbackAPIOnAudioDeviceStateChanged = "OnAudioDeviceStateChanged";
    String kLiteSDKCallbackAPIOnVideoDeviceStateChanged = "OnVideoDeviceStateChanged";
    String kLiteSDKCallbackAPIOnAudioHasHowling = "OnAudioHasHowling";

    //video
    String kLiteSDKAPIVideoEnableLocalStream = "enableLocalVideo";
    String kLiteSDKAPIVideoEnableDualStreamMode = "enableDualStreamMode";
    /**
     * The main-stream subscribe value ends in "VideoStream" while the substream one below ends in
     * "SubStreamVideo", so the two cannot be built from one pattern.
     */
    String kLiteSDKAPIVideoSubscribeRemoteStream = "subscribeRemoteVideoStream";
    String kLiteSDKAPIVideoSubscribeRemoteSubstream = "subscribeRemoteSubStreamVideo";
    /**
     * Canvas setup values follow setup plus Local or Remote plus the stream kind plus
     * "VideoCanvas", with SubStream, ThirdStream and FourthStream as the stream kinds.
     */
    String kLiteSDKAPIVideoSetupLocalCanvas = "setupLocalVideoCanvas";
    String kLiteSDKAPIVideoSetupLocalSubstreamCanvas = "setupLocalSubStreamVideoCanvas";
    String kLiteSDKAPIVideoSetupRemoteCanvas = "setupRemoteVideoCanvas";
    String kLiteSDKAPIVideoSetupRemoteSubstreamCanvas = "setupRemoteSubStreamVideoCanvas";
    String kLiteSDKAPIVideoEnableSuperResolution = "enableSuperResolution";
    String kLiteSDKAPIVideoMuteLocalStream = "muteLocalVideoStream";
    String kLiteSDKAPIVideoSetCameraCaptureConfig = "setCameraCaptureConfig";
    String kLiteSDKAPIVideoEnableCorrection = "enableVideoCorrection";
    String kLiteSDKAPIVideoSetCorrectionConfig = "setVideoCorrectionConfig";
    /**
     * Camera values drop the "VideoDevice" part of the constant names, for example "switchCamera".
     */
    String kLiteSDKAPIVideoDeviceSwitchCamera = "switchCamera";
    String kLiteSDKAPIVideoDeviceSwitchCameraWithPosition = "switchCameraWithPosition";
    String kLiteSDKAPIVideoDeviceSetCameraZoomFactor = "setCameraZoomFactor";
    String kLiteSDKAPIVideoDeviceSetCameraTorchOn = "setCameraTorchOn";
    String kLiteSDKAPIVideoDeviceSetCameraFocusPosition = "setCameraFocusPosition";
    String kLiteSDKAPIVideoDeviceSetCameraExposurePosition = "setCameraExposurePosition";
    /**
     * The constant says ScalingMode but the value says "setScalingType".
     */
    String kLiteSDKAPIVideoSetScalingMode = "setScalingType";
    String kLiteSDKAPIVideoEnableVirtualBackground = "enableVirtualBackground";
    String kLiteSDKAPIVideoStartPreview = "startVideoPreview";
    String kLiteSDKAPIVideoStopPreview = "stopVideoPreview";
    /**
     * Fourth-stream entries are listed before third-stream ones; order in an interface has no
     * effect on the values.
     */
    String kLiteSDKAPIVideoSubscribeRemoteFourthStream = "subscribeRemoteFourthStreamVideo";
    String kLiteSDKAPIVideoSubscribeRemoteThirdStream = "subscribeRemoteThirdStreamVideo";
    String kLiteSDKAPIVideoSetupLocalFourthStreamCanvas = "setupLocalFourthStreamVideoCanvas";
    String kLiteSDKAPIVideoSetupLocalThirdStreamCanvas = "setupLocalThirdStreamVideoCanvas";
    String kLiteSDKAPIVideoSetupRemoteFourthStreamCanvas = "setupRemoteFourthStreamVideoCanvas";
    String kLiteSDKAPIVideoSetupRemoteThirdStreamCanvas = "setupRemoteThirdStreamVideoCanvas";
    String kLiteSDKAPIVideoSetVideoCallback =  "setVideoCallback";
    String kLiteSDKAPIVideoSetExternalSource =  "setExternalVideoSource";
    String kLiteSDKAPIVideoSetLocalWatermarkConfigs = "setLocalVideoWatermarkConfigs";
    String kLiteSDKAPIVideoSetLocalVideoConfig = "setLocalVideoConfig";

    //audio
    String kLiteSDKAPIAudioSetFocusMode = "setAudioFocusMode";
    /**
     * Audio call values follow the verb-first method form; the extra spaces after the equals signs
     * in this group change nothing.
     */
    String kLiteSDKAPIAudioEnableLocalStream =  "enableLocalAudio";
    String kLiteSDKAPIAudioSetHighPriorityRemoteStream =  "setRemoteHighPriorityAudioStream";
    String kLiteSDKAPIAudioSubscribeRemoteStream =  "subscribeRemoteAudioStream";
    String kLiteSDKAPIAudioSubscribeAllRemoteStream =  "subscribeAllRemoteAudioStream";
    String kLiteSDKAPIAudioMuteLocalStream =  "muteLocalAudioStream";
    String kLiteSDKAPIAudioSetAudioSessionOperationRestriction =  "setAudioSessionOperationRestriction";
    String kLiteSDKAPIAudioAdjustRecordSignalVolume =  "adjustAudioRecordSignalVolume";
    String kLiteSDKAPIAudioAdjustPlaybackSignalVolume =  "adjustAudioPlaybackSignalVolume";
    String kLiteSDKAPIAudioAdjustUserPlaybackSignalVolume =  "adjustUserPlaybackSignalVolume";
    String kLiteSDKAPIAudioAdjustLoopbackRecordingSignalVolume =  "adjustLoopbackRecordingSignalVolume";
    String kLiteSDKAPIAudioSetProfile =  "setAudioProfile";
    /**
     * The whitelist constant stores "setAudioSubscribeOnlyBy", a name unrelated to its constant's
     * wording.
     */
    String kLiteSDKAPIAudioSetAllowSubscribeMyAudioWhitelist =  "setAudioSubscribeOnlyBy";
    String kLiteSDKAPIAudioStartDump =  "startAudioDump";
    String kLiteSDKAPIAudioStopDump =  "stopAudioDump";
    /**
     * Record test values include "Audio", while the playout and loopback test values below do not.
     */
    String kLiteSDKAPIAudioStartRecordTest = "startAudioRecordTest";
    String kLiteSDKAPIAudioStopRecordTest =  "stopAudioRecordTest";
    String kLiteSDKAPIAudioStartPlayoutTest =  "startPlayoutTest";
    String kLiteSDKAPIAudioStopPlayoutTest =  "stopPlayoutTest";
    String kLiteSDKAPIAudioStartLoopbackTest = "startLoopbackTest";
    String kLiteSDKAPIAudioStopLoopbackTest = "stopLoopbackTest";
    String kLiteSDKAPIAudioStartRecording =  "startAudioRecording";
    String kLiteSDKAPIAudioStopRecording =  "stopAudioRecording";
    String kLiteSDKAPIAudioSetRecordingFrameParameters =  "setRecordingAudioFrameParameters";
    String kLiteSDKAPIAudioSetPlaybackFrameParameters =  "setPlaybackAudioFrameParameters";
    String kLiteSDKAPIAudioSetMixedFrameParameters =  "setMixedAudioFrameParameters";
    /**
     * Speaker values drop "Device" from the constant name, while the mute values below keep
     * "Device" after Record or Playout.
     */
    String kLiteSDKAPIAudioDeviceSetSpeakerphoneOn =  "setSpeakerphoneOn";
    String kLiteSDKAPIAudioDeviceGetSpeakerphoneOn =  "getSpeakerphoneOn";
    String kLiteSDKAPIAudioDeviceSetRecordMute =  "setRecordDeviceMute";
    String kLiteSDKAPIAudioDeviceSetPlayoutMute =  "setPlayoutDeviceMute";
    String kLiteSDKAPIAudioEnableVolumeIndication =  "enableAudioVolumeIndication";
    String kLiteSDKAPIAudioEnableLoopbackRecording =  "enableLoopbackRecording";
    String kLiteSDKAPIAudioSetFrameObserver =  "setAudioFrameObserver";
    String kLiteSDKAPIAudioEarbackEnable =  "enableEarback";
    String kLiteSDKAPIAudioEarbackSetVolume =  "setEarbackVolume";
    String kLiteSDKAPIAudioSetExternalSource =  "setExternalAudioSource";
    String kLiteSDKAPIAudioSetExternalRender =  "setExternalAudioRender";
    /**
     * Mixing values run start, pause, resume and stop, each ending in "AudioMixing".
     */
    String kLiteSDKAPIAudioMixingStart =  "startAudioMixing";
    String kLiteSDKAPIAudioMixingPause =  "pauseAudioMixing";
    String kLiteSDKAPIAudioMixingResume =  "resumeAudioMixing";
    String kLiteSDKAPIAudioMixingStop =  "stopAudioMixing";
    /**
     * Single-effect values use "Effect" and the all-effects ones use "AllEffects", so "stopEffect"
     * and "stopAllEffects" are separate names.
     */
    String kLiteSDKAPIAudioEffectPlay =  "playEffect";
    String kLiteSDKAPIAudioEffectStop =  "stopEffect";
    String kLiteSDKAPIAudioEffectPause =  "pauseEffect";
    String kLiteSDKAPIAudioEffectResume =  "resumeEffect";
    String kLiteSDKAPIAudioEffectStopAll =  "stopAllEffects";
    String kLiteSDKAPIAudioEffectPauseAll =  "pauseAllEffects";
    String kLiteSDKAPIAudioEffectResumeAll =  "resumeAllEffects";
    /**
     * Substream audio values put "SubStream" before "Audio", e.g. "muteLocalSubStreamAudio" versus
     * the main "muteLocalAudioStream".
     */
    String kLiteSDKAPIAudioSetExternalSubstreamSource =  "setExternalSubStreamAudioSource";
    String kLiteSDKAPIAudioSubscribeRemoteSubstream =  "subscribeRemoteSubStreamAudio";
    String kLiteSDKAPIAudioMuteLocalSubstream =  "muteLocalSubStreamAudio";
    String kLiteSDKAPIAudioEnableLocalSubstream =  "enableLocalSubStreamAudio";

    //data stream
    String kLiteSDKAPIDataEnableLocalStream =  "enableLocalData";
    /**
     * Data values are "enableLocalData" and "subscribeRemoteData", with no "Stream" in either.
     */
    String kLiteSDKAPIDataSubscribeRemoteStream =  "subscribeRemoteData";

    //screen capture
    String kLiteSDKAPIScreenCaptureStart =  "startScreenCapture";
    /**
     * Screen capture values cover start, stop, pause and resume, each ending in "ScreenCapture".
     */
    String kLiteSDKAPIScreenCaptureStop =  "stopScreenCapture";
    String kLiteSDKAPIScreenCapturePause =  "pauseScreenCapture";
    String kLiteSDKAPIScreenCaptureResume =  "resumeScreenCapture";

    //voice process
    String kLiteSDKAPIVoiceProcessSetLocalVoicePitch = "setLocalVoicePitch";
    /**
     * Voice process values all begin with "set"; the "VoiceProcess" part of the names is not in
     * them.
     */
    String kLiteSDKAPIVoiceProcessSetVoiceBeautifierPreset = "setVoiceBeautifierPreset";
    String kLiteSDKAPIVoiceProcessSetAudioEffectPreset = "setAudioEffectPreset";
    String kLiteSDKAPIVoiceProcessSetLocalVoiceReverbParam = "setLocalVoiceReverbParam";
    String kLiteSDKAPIVoiceProcessSetLocalVoiceEqualization = "setLocalVoiceEqualization";

    //media relay
    String kLiteSDKAPIMediaRelayStart =  "startChannelMediaRelay";
    /**
     * Relay values put "ChannelMediaRelay" after the verb, not "MediaRelay" alone.
     */
    String kLiteSDKAPIMediaRelayUpdate =  "updateChannelMediaRelay";
    String kLiteSDKAPIMediaRelayStop =  "stopChannelMediaRelay";
    String kLiteSDKAPIMediaRelayPause =  "pauseChannelMediaRelay";
    String kLiteSDKAPIMediaRelayResume =  "resumeChannelMediaRelay";

    //video frame
    String kLiteSDKAPISetLocalExternalVideoRenderer = "setLocalExternalVideoRenderer";
    /**
     * Renderer values differ only in "Local" and "Remote".
     */
    String kLiteSDKAPISetRemoteExternalVideoRenderer = "setRemoteExternalVideoRenderer";

    //live stream
    String kLiteSDKAPILiveStreamAddTask = "addLiveStreamTask";
    /**
     * Live stream values put the verb before "LiveStreamTask": add, update, remove.
     */
    String kLiteSDKAPILiveStreamUpdateTask = "updateLiveStreamTask";
    String kLiteSDKAPILiveStreamRemoveTask = "removeLiveStreamTask";

    //beauty filter
    String kLiteSDKAPIVideoBeautyEnable = "enableBeauty";
    /**
     * Beauty lifecycle values are enable, start and stop; the entries below add or remove a
     * filter, sticker or makeup, or add a template.
     */
    String kLiteSDKAPIVideoBeautyStart = "startBeauty";
    String kLiteSDKAPIVideoBeautyStop  = "stopBeauty";
    String kLiteSDKAPIVideoBeautySetEffect = "setBeautyEffect";
    String kLiteSDKAPIVideoBeautyAddTemplate = "addBeautyTemplate";
    String kLiteSDKAPIVideoBeautyAddFilter = "addBeautyFilter";
    String kLiteSDKAPIVideoBeautyAddSticker = "addBeautySticker";
    String kLiteSDKAPIVideoBeautyAddMakeup = "addBeautyMakeup";
    String kLiteSDKAPIVideoBeautyRemoveFilter = "removeBeautyFilter";
    String kLiteSDKAPIVideoBeautyRemoveSticker = "removeBeautySticker";
    String kLiteSDKAPIVideoBeautyRemoveMakeup = "removeBeautyMakeup";

    //direct call
    String kLiteLinkSDKAPIDirectCallInitialize = "setUpEngineWithContextInLinkEngine";
    /**
     * Direct-call constants use the kLiteLinkSDK prefix instead of kLiteSDK; their values begin
     * with "directCall" except the set-up entry above.
     */
    String kLiteLinkSDKAPIDirectCallStart = "directCallStartCallWithParam";
    String kLiteLinkSDKAPIDirectCallHangUp = "directCallHangupCall";
}
