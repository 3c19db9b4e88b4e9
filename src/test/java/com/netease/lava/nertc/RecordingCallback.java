/*
 * Test callback that turns engine events into short strings in one list, keeps connection states
 * in their own list and holds the latest last-mile probe result. Tests read these fields after
 * driving the engine, so the exact string formats are part of what they compare. The extra-info
 * overloads of user join and leave record nothing.
 */
package com.netease.lava.nertc;

import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app's side of the engine events, written down in the order they arrive. */
class RecordingCallback extends AbsNERtcCallbackEx {
    /**
     * Package-private so tests can read it directly; entries keep the order in which the callbacks
     * ran.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Only the state is kept; the reason passed with it is dropped.
     */
    final List<Integer> connectionStates = new ArrayList<>();
    /**
     * Overwritten on each probe result, so only the newest survives.
     */
    LastmileProbeResult probeResult;

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
        events.add("join " + result + " uid=" + uid);
    }

    @Override
    public void onLeaveChannel(int result) {
        events.add("leave " + result);
    }

    @Override
    public void onUserJoined(long uid) {
        events.add("userJoined " + uid);
    }

    /**
     * Records nothing, so a userJoined entry comes only from the uid-only overload.
     */
    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {
    }

    @Override
    public void onUserLeave(long uid, int reason) {
        events.add("userLeave " + uid);
    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo) {
    }

    @Override
    public void onUserAudioStart(long uid) {
        events.add("userAudioStart " + uid);
    }

    @Override
    public void onUserAudioStop(long uid) {
        events.add("userAudioStop " + uid);
    }

    @Override
    public void onUserVideoStart(long uid, int maxProfile) {
        events.add("userVideoStart " + uid);
    }

    @Override
    public void onUserVideoStop(long uid) {
        events.add("userVideoStop " + uid);
    }

    @Override
    public void onUserSubStreamVideoStart(long uid, int maxProfile) {
        events.add("subStreamStart " + uid + " profile=" + maxProfile);
    }

    @Override
    public void onUserSubStreamVideoStop(long uid) {
        events.add("subStreamStop " + uid);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        connectionStates.add(state);
    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
        events.add("role " + oldRole + "->" + newRole);
    }

    @Override
    public void onDisconnect(int reason) {
        events.add("disconnect " + reason);
    }

    @Override
    public void onAudioMixingStateChanged(int reason) {
        events.add("mixing " + reason);
    }

    @Override
    public void onUserDataReceiveMessage(long uid, ByteBuffer data, long size) {
        // The size is cast to int, and exactly that many bytes are read from the buffer's current
        // position, which advances it; fewer remaining bytes make get throw.
        byte[] bytes = new byte[(int) size];
        data.get(bytes);
        // The payload is decoded as UTF-8 so tests can compare it as text.
        events.add("data " + uid + " " + new String(bytes, StandardCharsets.UTF_8));
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        probeResult = result;
    }
}
