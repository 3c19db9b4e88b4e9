// Stand-in for the native last-mile probe (LiteProbeEngine's natives), which can't be had: a probe
// reports, on the main looper, a result built from its request (each requested direction gets the
// bitrate it expected, in kbps, without loss or jitter) and an excellent network quality.
package nertcengine;

import android.os.Handler;
import android.os.Looper;

import com.netease.yunxin.lite.LiteProbeEngine;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKProbeConfig;
import com.netease.yunxin.lite.model.LiteSDKProbeEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeResult;
import com.netease.yunxin.lite.model.LiteSDKProbeResultOfLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.IdentityHashMap;
import java.util.Map;

@Implements(LiteProbeEngine.class)
public class ShadowLiteProbeEngine {
    private static final int QUALITY_EXCELLENT = 1;
    private static final Map<LiteProbeEngine, LiteSDKProbeEngineSink> SINKS = new IdentityHashMap<>();
    private static final Map<LiteProbeEngine, Integer> STATES = new IdentityHashMap<>();

    @RealObject
    private LiteProbeEngine realEngine;

    static synchronized void bind(LiteProbeEngine engine, LiteSDKProbeEngineSink sink) {
        SINKS.put(engine, sink);
        STATES.put(engine, 0);
    }

    static synchronized void unbind(LiteProbeEngine engine) {
        SINKS.remove(engine);
        STATES.remove(engine);
    }

    @Implementation
    protected int initialize(LiteSDKEngineParameter parameter) {
        return 0;
    }

    @Implementation
    protected int startProbe(LiteSDKProbeConfig config) {
        LiteSDKProbeEngineSink sink;
        synchronized (ShadowLiteProbeEngine.class) {
            sink = SINKS.get(realEngine);
            STATES.put(realEngine, 1);
        }
        LiteSDKProbeResult result = new LiteSDKProbeResult();
        if (config.upLink) {
            result.upLinkResult = link(config.expectedUpLinkBitrate);
        }
        if (config.downLink) {
            result.downLinkResult = link(config.expectedDownLinkBitrate);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            sink.onProbeNetworkQuality(QUALITY_EXCELLENT);
            sink.onProbeResult(result);
        });
        return 0;
    }

    private static LiteSDKProbeResultOfLink link(int expectedBitrate) {
        LiteSDKProbeResultOfLink link = new LiteSDKProbeResultOfLink();
        link.availableBandwidth = expectedBitrate / 1000f;
        return link;
    }

    @Implementation
    protected synchronized int stopProbe() {
        synchronized (ShadowLiteProbeEngine.class) {
            STATES.put(realEngine, 0);
        }
        return 0;
    }

    @Implementation
    protected int getConnectionState() {
        synchronized (ShadowLiteProbeEngine.class) {
            Integer state = STATES.get(realEngine);
            return state == null ? 0 : state;
        }
    }

    @Resetter
    public static synchronized void reset() {
        SINKS.clear();
        STATES.clear();
    }
}
