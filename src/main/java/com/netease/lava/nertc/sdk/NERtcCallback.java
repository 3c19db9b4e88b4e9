/*
 * Lists the basic channel events an app listener receives: the local join and leave, other users
 * arriving and leaving, their audio and video starting and stopping, role changes and disconnects.
 */
package com.netease.lava.nertc.sdk;

/** The app's listener for the main channel's basic events. */
public interface NERtcCallback {
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onLeaveChannel(int result);

    void onUserJoined(long uid);

    /**
     * Join and leave each have two overloads, with and without an extra-info object, and an
     * implementer must provide both.
     */
    void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo);

    void onUserLeave(long uid, int reason);

    void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);

    void onClientRoleChange(int oldRole, int newRole);

    void onDisconnect(int reason);
}
