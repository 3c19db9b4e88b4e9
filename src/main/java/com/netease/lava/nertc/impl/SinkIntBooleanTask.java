/*
 * Defers one of two channel calls that take a sink wrapper, an int and a boolean. They are always
 * passed as sink, code, enabled.
 */
package com.netease.lava.nertc.impl;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkIntBooleanTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final int code;
    public final boolean enabled;
    public final int mode;

    /**
     * The order int then boolean selects mode 0, which runs invokeChannelLocalAudioVolume.
     */
    public SinkIntBooleanTask(NERtcSinkWrapper sink, int code, boolean enabled) {
        this.mode = 0;
        this.sink = sink;
        this.code = code;
        this.enabled = enabled;
    }

    /**
     * The order boolean then int selects mode 1, which runs invokeChannelPublishFallback. The
     * handler still receives code before enabled.
     */
    public SinkIntBooleanTask(NERtcSinkWrapper sink, boolean enabled, int code) {
        this.mode = 1;
        this.sink = sink;
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NERtcSinkWrapper sink = this.sink;
        int code = this.code;
        boolean enabled = this.enabled;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelLocalAudioVolume(sink, code, enabled);
                break;
            default:
                NERtcSinkWrapper.invokeChannelPublishFallback(sink, code, enabled);
        }

    }
}
