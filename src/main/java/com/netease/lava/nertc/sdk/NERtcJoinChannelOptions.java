/*
 * Holds optional join settings as public fields, and its toString prints customInfo and
 * permissionKey but not lowLatencyOptions.
 */
package com.netease.lava.nertc.sdk;

import util.StringHelper;

public class NERtcJoinChannelOptions {
    public String customInfo;
    public NERtcLowLatencyOptions lowLatencyOptions;
    public String permissionKey;

    /**
     * StringBuilder appends a null customInfo as the text null.
     */
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("NERtcJoinChannelOptions{");
        sb2.append("customInfo='");
        sb2.append(this.customInfo);
        sb2.append("'permissionKey=");
        return StringHelper.appendAndClose(sb2, this.permissionKey, "'}");
    }
}
