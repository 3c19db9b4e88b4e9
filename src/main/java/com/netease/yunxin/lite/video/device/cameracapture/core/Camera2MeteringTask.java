/*
 * Packages a MeteringRectangle with its Camera2Session as a Runnable so a focus or exposure
 * request can be queued; run sends mode 0 to Camera2Session.runFocusAreas and any other mode to
 * runMeteringAreas, passing the stored rectangle unchanged.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.hardware.camera2.params.MeteringRectangle;

public final class Camera2MeteringTask implements Runnable {
    public final int mode;
    public final MeteringRectangle rectangle;
    public final Camera2Session session;

    public Camera2MeteringTask(Camera2Session camera2Session, MeteringRectangle meteringRectangle, int value) {
        mode = value;
        session = camera2Session;
        rectangle = meteringRectangle;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Camera2Session.runFocusAreas(session, rectangle);
                break;
            default:
                Camera2Session.runMeteringAreas(session, rectangle);
                break;
        }
    }
}
