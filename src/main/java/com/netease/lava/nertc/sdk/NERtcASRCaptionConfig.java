package com.netease.lava.nertc.sdk;

/** Speech captions: source languages and the languages to translate into. */
public class NERtcASRCaptionConfig {
    public String srcLanguage;
    public String[] srcLanguageArr;
    public String dstLanguage;
    public String[] dstLanguageArr;
}
