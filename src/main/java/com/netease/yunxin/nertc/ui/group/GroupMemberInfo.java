/*
 * Holds one group call member for display. The account, name and avatar are fixed at construction.
 * The video, audio, focus and state values can change and start as video off, audio on, unfocused
 * and state 1.
 */
package com.netease.yunxin.nertc.ui.group;

/** A member as the group call screen shows them: profile, media switches, focus and call state. */
public class GroupMemberInfo {
    private final String accId;
    private final String name;
    private final String avatarUrl;
    private boolean enableVideo = false;
    private boolean enableAudio = true;
    private boolean focus = false;
    private int state = 1;

    public GroupMemberInfo(String accId, String name, String avatarUrl) {
        this.accId = accId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getAccId() {
        return accId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean getEnableVideo() {
        return enableVideo;
    }

    /**
     * Setters only store the value and notify nothing, so whoever changes a flag must refresh the
     * view that shows it.
     */
    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean getEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public boolean getFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
