/*
 * Engine start-up settings that callers fill through public fields and native code reads through
 * annotated getters, some of them private and so reachable only from native code or reflection.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKConfig {
    public String appKey;
    public String logDirPath;
    public int logLevel = 2;
    public String audioDumpDir;
    public int areaCodeType = 0;
    public LiteSDKServerAddresses serverAddresses;
    //IPv4/IPv6 mode
    public int ipAddrMode = 1;
    /**
     * Typed as Object, so any value can be stored; only an EglBase.Context yields a native handle.
     */
    public Object eglContext;

    @CalledByNative
    public long getEglNativeContext(){
        // A null or any other type fails this instanceof test and the method returns 0.
        if (eglContext instanceof EglBase.Context){
            return ((EglBase.Context) eglContext).getNativeEglContext();
        }
        return 0;
    }

    @CalledByNative
    private String getAppKey() {
        return appKey;
    }

    @CalledByNative
    private String getLogDirPath() {
        return logDirPath;
    }

    @CalledByNative
    private int getLogLevel() {
        return logLevel;
    }

    @CalledByNative
    public int getAreaCodeType() {
        return areaCodeType;
    }

    @CalledByNative
    public String getAudioDumpDir() {
        return audioDumpDir;
    }

    @CalledByNative
    public Object getEglContext() {
        return eglContext;
    }

    @CalledByNative
    public int getIpAddrMode() {
        return ipAddrMode;
    }

    @CalledByNative
    public LiteSDKServerAddresses getServerAddresses() {
        return serverAddresses;
    }
}
