package com.netease.yunxin.lite.video;

/**
 * Posted back to a capturer observer's adapter thread: modes 0 to 2 free that texture slot when
 * its frame is released, any other mode tears the observer's GL state down.
 */
public class TextureReleaseCallback implements Runnable {
    private final LiteNativeCapturerObserver observer;
    private final int mode;

    public TextureReleaseCallback(LiteNativeCapturerObserver observer, int mode) {
        this.observer = observer;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode >= 0 && mode <= 2) {
            observer.returnTextureFrame(mode);
        } else {
            observer.releaseCapturerObserverInHandler();
        }
    }
}
