/*
 * Java face of a native phone-call engine; every method is native and acts on the object whose
 * handle is stored at construction.
 */
package com.netease.yunxin.lite;

import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.pstn.LinkEngineDirectCallParam;
import com.netease.yunxin.lite.model.pstn.LinkEngineParameter;

/** The native phone-call (link) engine; call events go to the sink it was created with. */
public class LiteLinkEngine {
    /**
     * Set only by the private constructor, so Java code outside this class cannot make an
     * instance; LiteEngineCenter.createLinkEngine returns them.
     */
    private long mNativeHandle;

    private LiteLinkEngine(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public native int initialize(LinkEngineParameter parameter);

    public native void setSessionConfig(LiteSDKSessionInfo sessionInfo);

    public native int directCallStartCall(LinkEngineDirectCallParam param, LiteSDKSessionInfo sessionInfo);

    public native int directCallHangup(LiteSDKSessionInfo sessionInfo);

    public native void reportApiEvent(String apiName, int result, String params);
}
