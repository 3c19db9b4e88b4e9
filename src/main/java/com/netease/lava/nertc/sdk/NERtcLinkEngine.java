package com.netease.lava.nertc.sdk;

import android.content.Context;
import com.netease.lava.nertc.pstn.NERtcDirectCallParam;

public abstract class NERtcLinkEngine {
    public abstract int directCallHangup();
    public abstract int directCallStartCall(NERtcDirectCallParam callParam);
    public abstract int init(Context context, NERtcLinkEngineCallback callback);
    public abstract void release();
}
