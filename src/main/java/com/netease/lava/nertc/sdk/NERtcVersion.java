/*
 * Plain holder of version and build fields; buildType starts at 0 and the rest at null.
 */
package com.netease.lava.nertc.sdk;

public class NERtcVersion {
    public String versionName;
    public String versionCode;
    public String buildRevision;
    public String buildBranch;
    public String buildDate;
    public String buildHost;
    public int buildType;
    public String serverEnv;
    public String engineRevision;
}
