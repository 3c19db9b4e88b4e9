/*
 * A single public mode field that stays 0 until a caller sets it.
 */
package com.netease.yunxin.lite.model;

public class LiteSDKEngineConfig {
    public int mode;
}
