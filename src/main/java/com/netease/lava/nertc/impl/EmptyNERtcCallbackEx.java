/*
 * Implements every AbsNERtcCallbackEx override shown here with an empty body, so each event
 * reported to it is dropped. It can be registered wherever a callback object is required without
 * handling any engine events.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

/**
 * NERtcCallback空实现
 */

public final class EmptyNERtcCallbackEx extends AbsNERtcCallbackEx {
    @Override
    public void onJoinChannel(int result, long channelId, long elapsed,long uid) {
    }

    @Override
    public void onLeaveChannel(int result) {
    }

    @Override
    public void onUserJoined(long uid) {

    }

    @Override
    public void onUserLeave(long uid, int reason){

    }

    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo userJoinExtraInfo) {

    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo userLeaveExtraInfo) {

    }

    @Override
    public void onUserAudioStart(long userID) {

    }

    @Override
    public void onUserAudioStop(long userID) {

    }

    @Override
    public void onUserVideoStart(long userID, int maxProfile) {

    }

    @Override
    public void onUserVideoStop(long userID) {

    }

    @Override
    public void onUserVideoStart(long userID, NERtcVideoStreamType type, int maxProfile) {

    }

    @Override
    public void onUserVideoStop(long userID, NERtcVideoStreamType type) {

    }

    @Override
    public void onAudioEffectTimestampUpdate(long effectId, long timestampMS) {

    }

    @Override
    public void onDisconnect(int reason) {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onPlayStreamingReceiveSeiMessage(String channelId, String message) {

    }

    @Override
    public void onLocalVideoWatermarkState(NERtcVideoStreamType type, int state) {

    }

    @Override
    public void onPermissionKeyWillExpire() {

    }

    @Override
    public void onUpdatePermissionKey(String key, int error, int timeout) {

    }

}
