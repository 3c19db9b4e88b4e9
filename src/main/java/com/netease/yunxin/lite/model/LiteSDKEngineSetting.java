/*
 * Collects the string keys that name engine settings, as interface constants that Java makes
 * implicitly public, static and final. Every value is a dot-separated path starting with "sdk.".
 * Most constant names begin with kLiteSDKSetting, and two begin with a capital K. These are
 * compile-time String constants, so javac copies their values into each class that reads them. A
 * changed value therefore reaches a caller only after that caller is recompiled too.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKEngineSetting {
    /**
     * This constant and KLiteSDKSettingApiDisableAudioRoute below hold the identical string, so
     * both names address one and the same setting, and nothing that reads the string can tell
     * which constant a caller used.
     */
    String KLiteSDKDisableAudioRoute = "sdk.audio.disable.route";

    String KLiteSDKSettingApiDisableAudioRoute = "sdk.audio.disable.route";
    /**
     * The keys from here to the response key sit under the sdk.private.api segment, while the
     * Api-named keys for join timeout and audio route do not, so an Api name alone does not
     * predict the string.
     */
    String kLiteSDKSettingApiDisableGetChannelInfo = "sdk.private.api.disable.get.channel.info";
    String kLiteSDKSettingApiGetChannelInfoCustomData = "sdk.private.api.get.channel.info.custom.data";
    String kLiteSDKSettingApiGetChannelInfoRequest = "sdk.private.api.get.channel.info.request";
    String kLiteSDKSettingApiGetChannelInfoResponse = "sdk.private.api.get.channel.info.response";
    String kLiteSDKSettingApiJoinMaxTimeOut = "sdk.join.max.time.out";
    String kLiteSDKSettingApiResetAudioSession = "sdk.private.api.reset.audio.session";
    String kLiteSDKSettingAudienceKeepAudioRecording = "sdk.audience.keep.audio.recording";
    String kLiteSDKSettingAudioEnableBluetoothSCO = "sdk.audio.enable.bluetooth.sco";
    String kLiteSDKSettingAutoSubscribeAudio = "sdk.auto.subscribe.audio";
    String kLiteSDKSettingAutoSubscribeData = "sdk.auto.subscribe.data";
    String kLiteSDKSettingAutoSubscribeVideo = "sdk.auto.subscribe.video";
    String kLiteSDKSettingDisableFirstUserCreateChannel = "sdk.disable.first.user.create.channel";
    String kLiteSDKSettingDisableOverrideSpeakerOnReceiver = "sdk.disable.override.speaker.on.receiver";
    String kLiteSDKSettingDisableSoftwareAecOnHeadset = "sdk.disable.software.aec.on.headset";
    String kLiteSDKSettingDisableVideoDecoder = "sdk.disable.video.decoder";
    String kLiteSDKSettingEnable1V1Mode = "sdk.enable.1v1.Mode";
    String kLiteSDKSettingEnableAec = "sdk.enable.aec";
    String kLiteSDKSettingEnableAgc = "sdk.enable.agc";
    String kLiteSDKSettingEnableAudioAINS = "sdk.enable.audio.ains";
    String kLiteSDKSettingEnableAudioMix = "sdk.enable.audio.mix";
    String kLiteSDKSettingEnableAudioMixingPubStandalone = "sdk.enable.audio.mixing.pub.standalone";
    String kLiteSDKSettingEnableDebugEnvironment = "sdk.enable.debug.environment";
    String kLiteSDKSettingEnableEarphone = "sdk.enable.earphone";
    String kLiteSDKSettingEnableEncryptLog = "sdk.enable.encrypt.log";
    String kLiteSDKSettingEnableEncryptMedia = "sdk.enable.encrypt.media";
    String kLiteSDKSettingEnableLowLevelAec = "sdk.enable.lowlevel.aec";
    String kLiteSDKSettingEnableNs = "sdk.enable.ns";
    String kLiteSDKSettingEnablePushSelfStream = "sdk.enable.push.self.stream";
    String kLiteSDKSettingEnableRecordAudio = "sdk.enable.record.audio";
    String kLiteSDKSettingEnableRecordHost = "sdk.enable.record.host";
    String kLiteSDKSettingEnableRecordVideo = "sdk.enable.record.video";
    String kLiteSDKSettingEnableReportVolumeWithMute = "sdk.enable.report.volume.with.mute";
    String kLiteSDKSettingEnableVideoCaptureObserver = "sdk.enable.video.capture.observer";
    String kLiteSDKSettingMirrorWithFrontCamera = "sdk.mirror.with.front.camera";
    String kLiteSDKSettingPreferDecodeMode = "sdk.prefer.decode.mode";
    String kLiteSDKSettingPreferEncodeMode = "sdk.prefer.encode.mode";
    String kLiteSDKSettingPreferH265 = "sdk.prefer.h265";
    String kLiteSDKSettingPreferMetalRender = "sdk.prefer.metal.render";
    String kLiteSDKSettingPreferNevc = "sdk.prefer.nevc";
    String kLiteSDKSettingPublishVideoMode = "sdk.publish.video.mode";
    /**
     * Most Set-named keys have strings that begin with sdk.set., but this one and
     * kLiteSDKSettingSetCdnGop leave out the set segment, so use the constant rather than
     * rebuilding the string from its name.
     */
    String kLiteSDKSettingSetAudioCodecBitrate = "sdk.audio.codec.bitrate";
    String kLiteSDKSettingSetAudioDeviceAutoSelectType = "sdk.set.audio.device.auto.select.type";
    String kLiteSDKSettingSetCameraType = "sdk.set.camera.type";
    String kLiteSDKSettingSetCdnGop = "sdk.cdn.gop";
    String kLiteSDKSettingSetExtraInfo = "sdk.set.extra.info";
    String kLiteSDKSettingSetForwardServer = "sdk.set.forward.server";
    String kLiteSDKSettingSetLogLevel = "sdk.set.log.level";
    String kLiteSDKSettingSetRecordType = "sdk.set.record.type";
    String kLiteSDKSettingSetScreenFreezeDetectDuration = "sdk.set.screen.freeze.detect.duration";
    String kLiteSDKSettingSetSignalProxyServer = "sdk.set.signal.proxy.server";
    String kLiteSDKSettingSetTuneServer = "sdk.set.tune.server";
    String kLiteSDKSettingSetVP8Mode = "sdk.set.vp8.mode";
    String kLiteSDKSettingStartVideoWithBackCamera = "sdk.start.video.with.back.camera";
}
