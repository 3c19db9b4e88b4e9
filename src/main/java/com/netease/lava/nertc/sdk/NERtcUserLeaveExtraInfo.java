/*
 * Carries custom text for a user leave event.
 */
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {
    /**
     * Empty by default, so toString prints customInfo='' until set.
     */
    public String customInfo = "";

    @Override
    public String toString() {
        return "NERtcUserLeaveExtraInfo{" +
                "customInfo='" + customInfo + '\'' +
                '}';
    }
}
