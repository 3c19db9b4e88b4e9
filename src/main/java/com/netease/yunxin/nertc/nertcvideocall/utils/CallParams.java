/*
 * Shared string keys and integer constants for channel and call types, where P2P is 0 and TEAM is
 * 1 in both groups.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

public interface CallParams {

  String INVENT_CHANNEL_ID = "invent_channelId";
  String INVENT_REQUEST_ID = "invent_requestId";

  interface ChannelType {

    int P2P = 0;
    int TEAM = 1;
  }

  interface CallType {

    int P2P = 0;
    int TEAM = 1;
  }
}
