package com.netease.lava.webrtc;

/** An object whose resources are freed when the last holder releases it. */
public interface RefCounted {
    void retain();

    void release();
}
