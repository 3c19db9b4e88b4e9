package com.netease.lava.webrtc;

/** The plain rectangle drawer: GlGenericDrawer's shaders as they are. */
public class GlRectDrawer extends GlGenericDrawer {
}
