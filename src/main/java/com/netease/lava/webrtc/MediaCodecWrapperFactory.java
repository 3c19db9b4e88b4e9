package com.netease.lava.webrtc;

import java.io.IOException;

/** Makes the codec a hardware encoder or decoder runs on, by its MediaCodec name. */
public interface MediaCodecWrapperFactory {
    MediaCodecWrapper createByCodecName(String name) throws IOException;
}
