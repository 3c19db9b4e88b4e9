/*
 * A marker interface that declares no methods.
 */
package com.netease.lava.nertc.impl;

public interface VideoFrame {
}
