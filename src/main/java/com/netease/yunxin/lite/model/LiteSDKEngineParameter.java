/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.netease.yunxin.lite.model;

public class LiteSDKEngineParameter {
}
