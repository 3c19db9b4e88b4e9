package com.netease.yunxin.lite;

import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKProbeConfig;

/** The native last-mile probe; results go to the sink it was created with. */
public class LiteProbeEngine {
    private long mNativeHandle;

    private LiteProbeEngine(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public native int initialize(LiteSDKEngineParameter parameter);

    public native int startProbe(LiteSDKProbeConfig config);

    public native int stopProbe();

    public native int getConnectionState();
}
