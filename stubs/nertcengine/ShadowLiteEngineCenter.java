// Stand-in for the native engine's entry point (LiteEngineCenter's natives in libnertc_sdk), which
// can't be had: it keeps the process-wide configuration and parameters it is given and creates the
// channel, probe and link engines, each bound to the sink it was created with (see ShadowLiteEngine,
// ShadowLiteProbeEngine, ShadowLiteLinkEngine). Profiles resolve to the engine's standard sizes.
package nertcengine;

import com.netease.yunxin.lite.LiteEngine;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.LiteLinkEngine;
import com.netease.yunxin.lite.LiteProbeEngine;
import com.netease.yunxin.lite.model.LiteSDKConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineSink;
import com.netease.yunxin.lite.model.LiteSDKLinkEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeEngineSink;
import com.netease.yunxin.lite.model.LiteSDKVideoProfileUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Constructor;
import java.util.Iterator;

@Implements(LiteEngineCenter.class)
public class ShadowLiteEngineCenter {
    /** Width and height of profiles 0 (lowest) to 4 (1080p), landscape. */
    private static final int[][] PROFILE_SIZES = {{160, 90}, {320, 180}, {640, 360}, {1280, 720}, {1920, 1080}};

    private static LiteSDKConfig config;
    private static JSONObject parameters = new JSONObject();
    private static String passThroughParameters;
    private static long nextHandle = 1;

    @Implementation
    protected static void initialize(LiteSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    @Implementation
    protected static void unInitialize() {
        config = null;
    }

    @Implementation
    protected static void setParameters(String json) throws JSONException {
        // Keys are merged into one object, with later values replacing earlier ones, and are only
        // kept for parameters(). No stub engine reads them, so unlike the real SDK, a parameter
        // changes nothing.
        JSONObject given = new JSONObject(json);
        for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
            String key = keys.next();
            parameters.put(key, given.get(key));
        }
    }

    @Implementation
    protected static void setPassThroughParameters(String json) {
        passThroughParameters = json;
    }

    @Implementation
    protected static LiteEngine createEngine(LiteSDKEngineConfig engineConfig, LiteSDKEngineSink sink) {
        // The handles are just a rising counter and point to no native object. reset() does not
        // rewind the counter, so handles stay distinct across tests.
        LiteEngine engine = construct(LiteEngine.class, new Class<?>[] {long.class, long.class},
                nextHandle++, nextHandle++);
        ShadowLiteEngine.bind(engine, sink);
        return engine;
    }

    @Implementation
    protected static void destroyEngine(LiteEngine engine) {
        ShadowLiteEngine.unbind(engine);
    }

    @Implementation
    protected static LiteProbeEngine createProbeEngine(LiteSDKEngineConfig engineConfig, LiteSDKProbeEngineSink sink) {
        LiteProbeEngine engine = construct(LiteProbeEngine.class, new Class<?>[] {long.class}, nextHandle++);
        ShadowLiteProbeEngine.bind(engine, sink);
        return engine;
    }

    @Implementation
    protected static void destroyProbeEngine(LiteProbeEngine engine) {
        ShadowLiteProbeEngine.unbind(engine);
    }

    @Implementation
    protected static LiteLinkEngine createLinkEngine(LiteSDKEngineConfig engineConfig, LiteSDKLinkEngineSink sink) {
        LiteLinkEngine engine = construct(LiteLinkEngine.class, new Class<?>[] {long.class}, nextHandle++);
        ShadowLiteLinkEngine.bind(engine, sink);
        return engine;
    }

    @Implementation
    protected static void destroyLinkEngine(LiteLinkEngine engine) {
        ShadowLiteLinkEngine.unbind(engine);
    }

    @Implementation
    protected static void getResolutionWithProfileType(LiteSDKVideoProfileUtil util) {
        if (util.profile < 0 || util.profile >= PROFILE_SIZES.length) {
            return;
        }
        util.setResolution(PROFILE_SIZES[util.profile][0], PROFILE_SIZES[util.profile][1]);
    }

    /** The smallest profile whose size covers width x height, else the largest. */
    @Implementation
    protected static int getBestVideoProfileType(int width, int height) {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        for (int profile = 0; profile < PROFILE_SIZES.length; profile++) {
            if (PROFILE_SIZES[profile][0] >= longSide && PROFILE_SIZES[profile][1] >= shortSide) {
                return profile;
            }
        }
        return PROFILE_SIZES.length - 1;
    }

    /** The configuration the engine was initialized with, null before init and after release. */
    public static LiteSDKConfig config() {
        return config;
    }

    /** All engine parameters set so far, merged. */
    public static JSONObject parameters() {
        return parameters;
    }

    public static String passThroughParameters() {
        return passThroughParameters;
    }

    private static <T> T construct(Class<T> type, Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Resetter
    public static void reset() {
        config = null;
        parameters = new JSONObject();
        passThroughParameters = null;
    }
}
