/*
 * Abstract API for starting and hanging up direct calls, with init and release. getInstance
 * delegates to NERtcPstnImpl.getInstance, so every caller gets whatever that method returns.
 */
package com.netease.lava.nertc.sdk;

import android.content.Context;
import com.netease.lava.nertc.pstn.NERtcDirectCallParam;

/** Phone calls into the room; NERtcPstnImpl implements it. */
public abstract class NERtcLinkEngine {
    public static NERtcLinkEngine getInstance() {
        return com.netease.lava.nertc.pstn.NERtcPstnImpl.getInstance();
    }

    public abstract int directCallHangup();
    public abstract int directCallStartCall(NERtcDirectCallParam callParam);
    public abstract int init(Context context, NERtcLinkEngineCallback callback);
    public abstract void release();
}
