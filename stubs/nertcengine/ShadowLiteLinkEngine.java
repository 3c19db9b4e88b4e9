// Stand-in for the native phone-call engine (LiteLinkEngine's natives) and the phone gateway behind
// it, which can't be had: a call to the given callee is started, rings and is answered, each
// reported through the sink on the main looper; a hang-up ends the established call.
package nertcengine;

import android.os.Handler;
import android.os.Looper;

import com.netease.yunxin.lite.LiteLinkEngine;
import com.netease.yunxin.lite.model.LiteSDKLinkEngineSink;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.pstn.LinkEngineDirectCallParam;
import com.netease.yunxin.lite.model.pstn.LinkEngineParameter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.IdentityHashMap;
import java.util.Map;

@Implements(LiteLinkEngine.class)
public class ShadowLiteLinkEngine {
    private static final int HANGUP_BY_CALLER = 1;
    private static final Map<LiteLinkEngine, LiteSDKLinkEngineSink> SINKS = new IdentityHashMap<>();
    private static final Map<LiteLinkEngine, Integer> CALLS = new IdentityHashMap<>();
    private static int nextCallId = 1;

    @RealObject
    private LiteLinkEngine realEngine;

    static synchronized void bind(LiteLinkEngine engine, LiteSDKLinkEngineSink sink) {
        SINKS.put(engine, sink);
    }

    static synchronized void unbind(LiteLinkEngine engine) {
        SINKS.remove(engine);
        CALLS.remove(engine);
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    @Implementation
    protected int initialize(LinkEngineParameter parameter) {
        return 0;
    }

    @Implementation
    protected int directCallStartCall(LinkEngineDirectCallParam param, LiteSDKSessionInfo session) {
        LiteSDKLinkEngineSink sink;
        int callId;
        synchronized (ShadowLiteLinkEngine.class) {
            if (CALLS.containsKey(realEngine)) {
                return 30005;
            }
            sink = SINKS.get(realEngine);
            callId = nextCallId++;
            CALLS.put(realEngine, callId);
        }
        String sessionId = param.getChannelName() + "-" + callId;
        int mediaType = param.getCallMediaType();
        // No callee is dialled. Start, ring and accept arrive together in one main-looper task, so
        // a started call can never fail, go unanswered or be declined.
        post(() -> {
            sink.onLinkDirectCallStartCall("", 0, sessionId);
            sink.onLinkDirectCallRing(0);
            sink.onLinkDirectCallAccept(mediaType, callId);
        });
        return 0;
    }

    @Implementation
    protected int directCallHangup(LiteSDKSessionInfo session) {
        LiteSDKLinkEngineSink sink;
        synchronized (ShadowLiteLinkEngine.class) {
            if (CALLS.remove(realEngine) == null) {
                return 30005;
            }
            sink = SINKS.get(realEngine);
        }
        post(() -> sink.onLinkDirectCallHangUp("", 0, HANGUP_BY_CALLER, true));
        return 0;
    }

    @Resetter
    public static synchronized void reset() {
        SINKS.clear();
        CALLS.clear();
    }
}
