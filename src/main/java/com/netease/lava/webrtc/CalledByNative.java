/*
 * Memberless marker annotation; its default CLASS retention hides it from runtime reflection.
 */
package com.netease.lava.webrtc;

public @interface CalledByNative {
}
