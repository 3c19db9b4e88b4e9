/*
 * Holds caption language settings that native code reads through the annotated getters; the source
 * language starts as "AUTO" and both lists start empty rather than null.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

import java.util.Arrays;

/**
 * 字幕配置
 */
public class LiteSDKASRCaptionConfig {
    /**
     * 音源语言，默认为 "AUTO"
     */
    public String srcLanguage = "AUTO";

    /**
     * 音源语言列表
     */
    public String[] srcLanguageArr = new String[0];
    /**
     * 字幕语言列表
     */
    public String[] dstLanguageArr = new String[0];



    @Override
    public String toString() {
        // The text shows srcLanguage and the target list only, under the label
        // "NERtcASRCaptionConfig".
        return "NERtcASRCaptionConfig" +
                "{" +
                "srcLanguage='" + srcLanguage + '\''+
                "dstLanguage=" + Arrays.toString(dstLanguageArr) + '\'' +
                '}';
    }



    @CalledByNative
    public String[] getDstLanguageArr(){
        // Returns the field itself, so native code sees whatever array a caller last assigned.
        return dstLanguageArr;
    }

    @CalledByNative
    public String getSrcLanguage(){
        return srcLanguage;
    }

    @CalledByNative
    public String[] getSrcLanguageArr() {
        return srcLanguageArr;
    }
}
