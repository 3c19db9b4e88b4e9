/*
 * Defers one of seven calls, each pairing a target with a timestamp and a payload object. Both
 * target and payload are stored as Object, and run casts each of them to the types its mode
 * requires. Modes 0, 2 and 4 reach NERtcSinkWrapper channel handlers, modes 1, 3 and 5 reach
 * callback handlers, and any other mode reaches a chatroom notifier.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.yunxin.lite.model.LiteSDKAudioVolumeInfo;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkLongObjectTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final long timestamp;
    public final int mode;

    /**
     * The caller must match the types to the mode. Modes 0 and 1 take a String payload, 2 and 3 a
     * LiteSDKAudioVolumeInfo array, and 4 and 5 a NERtcUserJoinExtraInfo; otherwise run throws
     * ClassCastException.
     */
    public SinkLongObjectTask(Object target, long timestamp, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    /**
     * Only the parameter order and the Serializable payload type differ from the other
     * constructor, and the caller still supplies mode.
     */
    public SinkLongObjectTask(Object object, Serializable payload, long timestamp, int mode) {
        this.mode = mode;
        this.target = object;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long timestamp = this.timestamp;
        Object payload = this.payload;
        Object target = this.target;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelRecvSEIMsg((NERtcSinkWrapper)target, timestamp, (String)payload);
                break;
            case 1:
                NERtcSinkWrapper.postRecvSEIMsg((NERtcCallbackEx)target, timestamp, (String)payload);
                break;
            case 2:
                // The volume handlers take the payload before the timestamp, the reverse of the
                // order used by the SEI and join calls.
                NERtcSinkWrapper.invokeChannelRemoteAudioVolume((NERtcSinkWrapper)target, (LiteSDKAudioVolumeInfo[])payload, timestamp);
                break;
            case 3:
                NERtcSinkWrapper.postRemoteAudioVolumeIndication((NERtcCallbackEx)target, (LiteSDKAudioVolumeInfo[])payload, timestamp);
                break;
            case 4:
                NERtcSinkWrapper.invokeChannelUserJoinedWithInfo((NERtcSinkWrapper)target, timestamp, (NERtcUserJoinExtraInfo)payload);
                break;
            case 5:
                NERtcSinkWrapper.postUserJoinedWithInfo((NERtcCallback)target, timestamp, (NERtcUserJoinExtraInfo)payload);
                break;
            default:
                // The fallback expects a CopyOnWriteArraySet target and a String payload, passed
                // in the order target, payload, timestamp.
                com.netease.nimlib.v2.chatroom.j.ChatroomNotifier.dispatchMessageRevoked((CopyOnWriteArraySet)target, (String)payload, timestamp);
        }

    }
}
