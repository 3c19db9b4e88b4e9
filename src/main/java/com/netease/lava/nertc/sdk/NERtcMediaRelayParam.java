/*
 * Holds the channels for a media relay. ChannelMediaRelayInfo is a fixed channel name, token and
 * user id, and ChannelMediaRelayConfiguration pairs one source with a map of destinations keyed by
 * name.
 */
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

/** Relaying the media of this channel to others. */
public class NERtcMediaRelayParam {
    /** One channel to relay to or from. */
    public static class ChannelMediaRelayInfo {
        private final String channelName;
        private final String channelToken;
        private final long channelUid;

        /**
         * Both strings are positional with the token first, so swapping the token and the channel
         * name compiles silently.
         */
        public ChannelMediaRelayInfo(String channelToken, String channelName, long channelUid) {
            this.channelToken = channelToken;
            this.channelName = channelName;
            this.channelUid = channelUid;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelToken() {
            return channelToken;
        }

        public long getChannelUid() {
            return channelUid;
        }
    }

    /** The source channel and the destinations, keyed by channel name. */
    public static class ChannelMediaRelayConfiguration {
        /**
         * Stays null until setSourceChannelInfo is called.
         */
        private ChannelMediaRelayInfo sourceInfo;
        /**
         * Putting a second destination under the same name replaces the first, and iteration order
         * is unspecified.
         */
        private final Map<String, ChannelMediaRelayInfo> destInfos = new HashMap<>();

        public void setSourceChannelInfo(ChannelMediaRelayInfo info) {
            this.sourceInfo = info;
        }

        public ChannelMediaRelayInfo getSourceChannelInfo() {
            return sourceInfo;
        }

        /**
         * The key is passed separately, so it can differ from the info's own channel name; nothing
         * checks that the two match.
         */
        public void setDestChannelInfo(String channelName, ChannelMediaRelayInfo info) {
            destInfos.put(channelName, info);
        }

        public void removeDestChannelInfo(String channelName) {
            destInfos.remove(channelName);
        }

        /**
         * Returns the live map rather than a copy, so a caller's changes alter this configuration.
         */
        public Map<String, ChannelMediaRelayInfo> getDstMediaInfo() {
            return destInfos;
        }
    }
}
