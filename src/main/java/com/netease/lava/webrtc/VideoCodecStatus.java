package com.netease.lava.webrtc;

/** What a codec call tells the native engine; FALLBACK_SOFTWARE asks it to switch to its software codec. */
public enum VideoCodecStatus {
    NO_OUTPUT,
    OK,
    ERROR,
    ERR_PARAMETER,
    TIMEOUT,
    UNINITIALIZED,
    FALLBACK_SOFTWARE
}
