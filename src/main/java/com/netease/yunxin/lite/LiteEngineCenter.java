package com.netease.yunxin.lite;

import com.netease.yunxin.lite.model.LiteSDKConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineSink;
import com.netease.yunxin.lite.model.LiteSDKLinkEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeEngineSink;
import com.netease.yunxin.lite.model.LiteSDKVideoProfileUtil;

/**
 * The native engine's entry point: process-wide setup and parameters, and the factory of the
 * channel, probe and phone-call (link) engines. Each engine calls back into the sink given here.
 */
public class LiteEngineCenter {
    public static native void initialize(LiteSDKConfig config);

    public static native void unInitialize();

    public static native void setParameters(String parameters);

    public static native void setPassThroughParameters(String parameters);

    public static native LiteEngine createEngine(LiteSDKEngineConfig config, LiteSDKEngineSink sink);

    public static native void destroyEngine(LiteEngine engine);

    public static native LiteProbeEngine createProbeEngine(LiteSDKEngineConfig config, LiteSDKProbeEngineSink sink);

    public static native void destroyProbeEngine(LiteProbeEngine engine);

    public static native LiteLinkEngine createLinkEngine(LiteSDKEngineConfig config, LiteSDKLinkEngineSink sink);

    public static native void destroyLinkEngine(LiteLinkEngine engine);

    /** Fills in the width and height of util's profile. */
    public static native void getResolutionWithProfileType(LiteSDKVideoProfileUtil util);

    public static native int getBestVideoProfileType(int width, int height);
}
