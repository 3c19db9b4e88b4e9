package com.netease.lava.nertc.sdk.cdn;

/** Pushing this room's stream to a CDN: the URL and the room to take it from. */
public class NERtcPushStreamingConfig {
    /** The room whose stream is pushed. */
    public static class StreamingRoomInfo {
        public String token;
        public String channelName;
        public long uid;
    }

    public String streamingUrl;
    public StreamingRoomInfo streamingRoomInfo;
}
