/*
 * Wraps one deferred call as a Runnable: the constructor stores a target and two ints, and run
 * chooses the action by kind, passing secondArg then firstArg. Kind 0 sends an accept-with-type
 * event to a link callback. Kinds 1 to 4 resize a texture or surface, or update a chatroom link
 * state. Any other kind only requests layout on a texture view renderer and ignores both ints.
 */
package com.netease.lava.nertc.pstn;

import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.yunxin.lite.video.render.TextureViewRenderer;

public final class CallDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int secondArg;
    public final int firstArg;

    public CallDispatchTask(Object target, int secondArg, int firstArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override
    public final void run() {
        // The target must be the type its kind expects. A mismatch throws ClassCastException when
        // run executes, not when the task is built.
        switch (kind) {
            case 0:
                NERtcLinkSinkWrapper.notifyAcceptWithType((NERtcLinkEngineCallback) target, secondArg, firstArg);
                break;
            case 1:
                ((SurfaceTextureHelper) target).setTextureSize(secondArg, firstArg);
                break;
            case 2:
                // The renderers' new frame size: the surface takes it, the texture view lays out again.
                ((SurfaceViewRenderer) target).getHolder().setFixedSize(secondArg, firstArg);
                break;
            case 3:
                com.netease.nimlib.chatroom.a.ChatroomLinkState.updateStatus((com.netease.nimlib.chatroom.a.ChatroomLinkState) target, secondArg, firstArg);
                break;
            case 4:
                com.netease.nimlib.v2.chatroom.c.V2ChatroomLinkState.updateStatus((com.netease.nimlib.v2.chatroom.c.V2ChatroomLinkState) target, secondArg, firstArg);
                break;
            default:
                ((TextureViewRenderer) target).requestLayout();
                break;
        }
    }
}
