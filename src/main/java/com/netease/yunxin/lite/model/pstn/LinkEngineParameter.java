package com.netease.yunxin.lite.model.pstn;

/** Start-up settings for the link engine; the defaults serve. */
public class LinkEngineParameter {
}
