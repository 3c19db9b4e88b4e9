/*
 * Marker annotation with no members and no declared retention or target.
 */
package com.netease.yunxin.lite.annotation;

public @interface Keep {
}
