/*
 * One callback, mirrorChange, which receives int0 and boolean1.
 */
package com.netease.yunxin.lite.video;

public interface VideoViewActionListener {
    void mirrorChange(int int0, boolean boolean1);
}
