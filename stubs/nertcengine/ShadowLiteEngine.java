// Stand-in for the native channel engine (LiteEngine's natives in libnertc_sdk), which can't be had.
// It keeps each engine's channel, uid, role and local media state from the calls it gets and answers
// through the engine's sink as the engine would, on the main looper: a join calls back onJoin with
// that channel and uid, a leave onLeave, a role change onUserRoleChanged. Engines of this process
// joined to the same channel name see each other as remote users (join, leave, audio, video, data,
// SEI, a screen share as the sub video stream), which stands in for the media server. A local canvas shows the external frames pushed for its
// stream. Natives not written here return 0.
package nertcengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.yunxin.lite.LiteEngine;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioMixingOption;
import com.netease.yunxin.lite.model.LiteSDKEngineSink;
import com.netease.yunxin.lite.model.LiteSDKJoinParameter;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodeConfig;
import com.netease.lava.webrtc.JavaI420Buffer;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;
import com.netease.yunxin.lite.video.render.TextureViewRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@Implements(LiteEngine.class)
public class ShadowLiteEngine {
    /** The engine's channel states: left, joining, joined. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_JOINING = 1;
    public static final int STATE_JOINED = 2;
    private static final int ERROR_WRONG_STATE = 30005;
    private static final int MIXING_OPEN_FAILED = 12;
    /** The sub video stream, the one a screen share sends. */
    private static final int SUB_VIDEO_STREAM = 3;

    /** One engine's state. */
    static final class Engine {
        final LiteSDKEngineSink sink;
        String channelName;
        long uid;
        int role;
        int state = STATE_IDLE;
        String customInfo;
        boolean audioEnabled;
        boolean videoEnabled;
        boolean screenSharing;
        final Map<Integer, LiteSDKVideoCanvas> localCanvases = new HashMap<>();

        Engine(LiteSDKEngineSink sink) {
            this.sink = sink;
        }

        long channelId() {
            // The real engine reports a server-assigned channel id, but this one is derived from
            // the name's hash. The same name always gives the same id, and a null name gives 0.
            return channelName == null ? 0 : channelName.hashCode() & 0x7fffffffL;
        }
    }

    private static final Map<LiteEngine, Engine> ENGINES = new IdentityHashMap<>();
    private static final Handler ENGINE_THREAD = new Handler(Looper.getMainLooper());

    @RealObject
    private LiteEngine realEngine;

    static synchronized void bind(LiteEngine engine, LiteSDKEngineSink sink) {
        ENGINES.put(engine, new Engine(sink));
    }

    static synchronized void unbind(LiteEngine engine) {
        Engine removed = ENGINES.remove(engine);
        if (removed != null && removed.state != STATE_IDLE) {
            tellOthers(removed, other -> other.sink.onUserLeave(removed.uid, 0, removed.customInfo));
        }
    }

    private synchronized Engine engine() {
        return ENGINES.get(realEngine);
    }

    private static void post(Runnable event) {
        ENGINE_THREAD.post(event);
    }

    private interface Event {
        void send(Engine other);
    }

    /** Delivers an event to every other engine joined to the same channel. */
    private static synchronized void tellOthers(Engine self, Event event) {
        for (Engine other : ENGINES.values()) {
            if (other != self && other.state == STATE_JOINED && other.channelName != null
                    && other.channelName.equals(self.channelName)) {
                post(() -> event.send(other));
            }
        }
    }

    private static synchronized List<Engine> othersIn(Engine self) {
        List<Engine> result = new ArrayList<>();
        for (Engine other : ENGINES.values()) {
            if (other != self && other.state == STATE_JOINED && other.channelName != null
                    && other.channelName.equals(self.channelName)) {
                result.add(other);
            }
        }
        return result;
    }

    @Implementation
    protected int join(LiteSDKJoinParameter parameter) {
        Engine engine = engine();
        if (engine == null || parameter == null || parameter.channelName == null) {
            return 30003;
        }
        if (engine.state != STATE_IDLE) {
            return ERROR_WRONG_STATE;
        }
        long start = SystemClock.uptimeMillis();
        engine.channelName = parameter.channelName;
        // The real engine gets a unique uid from the server when userId is 0. This stub gives
        // every such engine in a channel the same uid, channelId() + 1, so two such engines in one
        // channel clash.
        engine.uid = parameter.userId != 0 ? parameter.userId : engine.channelId() + 1;
        engine.customInfo = parameter.customInfo;
        engine.state = STATE_JOINING;
        post(() -> {
            engine.state = STATE_JOINED;
            engine.sink.onChannelStateChanged(STATE_JOINED, 0);
            engine.sink.onJoin(0, engine.channelId(), engine.uid, engine.role, 0,
                    SystemClock.uptimeMillis() - start, "");
            for (Engine other : othersIn(engine)) {
                engine.sink.onUserJoin(other.uid, String.valueOf(other.uid), other.customInfo);
            }
            tellOthers(engine, other -> other.sink.onUserJoin(engine.uid, String.valueOf(engine.uid), engine.customInfo));
        });
        return 0;
    }

    @Implementation
    protected int leave() {
        Engine engine = engine();
        if (engine == null || engine.state == STATE_IDLE) {
            return ERROR_WRONG_STATE;
        }
        long channelId = engine.channelId();
        tellOthers(engine, other -> other.sink.onUserLeave(engine.uid, 0, engine.customInfo));
        engine.state = STATE_IDLE;
        post(() -> {
            engine.sink.onLeave(0, channelId);
            engine.sink.onChannelStateChanged(STATE_IDLE, 0);
        });
        return 0;
    }

    @Implementation
    protected int switchChannel(LiteSDKJoinParameter parameter) {
        Engine engine = engine();
        if (engine == null || engine.state != STATE_JOINED) {
            return ERROR_WRONG_STATE;
        }
        if (parameter == null || parameter.channelName == null) {
            return 30003;
        }
        tellOthers(engine, other -> other.sink.onUserLeave(engine.uid, 0, engine.customInfo));
        engine.channelName = parameter.channelName;
        String name = parameter.channelName;
        post(() -> {
            engine.sink.onSwitchChannel(name, 0, "");
            engine.sink.onJoin(0, engine.channelId(), engine.uid, engine.role, 0, 0, "");
            tellOthers(engine, other -> other.sink.onUserJoin(engine.uid, String.valueOf(engine.uid), engine.customInfo));
        });
        return 0;
    }

    @Implementation
    protected int setUserRole(int role) {
        Engine engine = engine();
        int oldRole = engine.role;
        engine.role = role;
        if (oldRole != role) {
            post(() -> engine.sink.onUserRoleChanged(oldRole, role));
        }
        return 0;
    }

    @Implementation
    protected String getChannelName() {
        Engine engine = engine();
        return engine == null ? null : engine.channelName;
    }

    @Implementation
    protected int getConnectionState() {
        Engine engine = engine();
        return engine == null ? STATE_IDLE : engine.state;
    }

    @Implementation
    protected long getMainChannelUid() {
        Engine engine = engine();
        return engine == null ? 0 : engine.uid;
    }

    @Implementation
    protected boolean isChannelJoinedWithUserId(String roomId, long uid) {
        Engine engine = engine();
        return engine != null && engine.state != STATE_IDLE && engine.uid == uid
                && roomId != null && roomId.equals(engine.channelName);
    }

    /** The session as the engine fills it in: this channel's id and the local uid. */
    @Implementation
    protected LiteSDKSessionInfo getRoomSessionInfo() {
        Engine engine = engine();
        LiteSDKSessionInfo info = LiteSDKSessionInfo.obtain();
        if (engine != null && engine.state != STATE_IDLE) {
            setField(info, "channelId", engine.channelId());
            setField(info, "localUserId", engine.uid);
            setField(info, "sessionId", engine.channelId() + "-" + engine.uid);
        }
        return info;
    }

    @Implementation
    protected int enableLocalAudio(boolean enabled, int mediaType) {
        Engine engine = engine();
        engine.audioEnabled = enabled;
        if (engine.state == STATE_JOINED) {
            tellOthers(engine, other -> {
                if (enabled) {
                    other.sink.onUserAudioStart(engine.uid, false, mediaType);
                } else {
                    other.sink.onUserAudioStop(engine.uid, mediaType);
                }
            });
        }
        return 0;
    }

    @Implementation
    protected int muteLocalAudio(boolean mute, int mediaType) {
        Engine engine = engine();
        tellOthers(engine, other -> other.sink.onUserAudioMute(engine.uid, mute, mediaType));
        return 0;
    }

    @Implementation
    protected int enableLocalVideo(boolean enabled, int mediaType) {
        Engine engine = engine();
        engine.videoEnabled = enabled;
        if (engine.state == STATE_JOINED) {
            tellOthers(engine, other -> {
                if (enabled) {
                    other.sink.onUserVideoStart(engine.uid, 0, 0, false, mediaType, false);
                } else {
                    other.sink.onUserVideoStop(engine.uid, mediaType);
                }
            });
        }
        return 0;
    }

    @Implementation
    protected int muteLocalVideo(boolean mute, int mediaType) {
        Engine engine = engine();
        tellOthers(engine, other -> other.sink.onUserVideoMute(engine.uid, mute, mediaType));
        return 0;
    }

    @Implementation
    protected int sendData(byte[] data, long size) {
        Engine engine = engine();
        if (engine.state != STATE_JOINED) {
            return ERROR_WRONG_STATE;
        }
        byte[] copy = data.clone();
        tellOthers(engine, other -> other.sink.onUserDataReceiveMessage(engine.uid, ByteBuffer.wrap(copy), size));
        return 0;
    }

    @Implementation
    protected int sendSEIMessage(String message, int streamType) {
        Engine engine = engine();
        if (engine.state != STATE_JOINED) {
            return ERROR_WRONG_STATE;
        }
        tellOthers(engine, other -> other.sink.onReceiveSEIMessage(engine.uid, message));
        return 0;
    }

    /** A readable file plays to its end; a missing one fails to open. */
    @Implementation
    protected int startAudioMixing(LiteSDKCreateAudioMixingOption option) {
        Engine engine = engine();
        boolean readable = option != null && option.path != null && new File(option.path).canRead();
        // No file is decoded or played. A readable path reports one timestamp of 0 and then the
        // finished state right away, on the next main-looper turn, so nothing is reported partway
        // through.
        post(() -> {
            if (readable) {
                engine.sink.onAudioMixingTimestampUpdate(0);
                engine.sink.onAudioMixingStateChanged(0, 0);
            } else {
                engine.sink.onAudioMixingStateChanged(1, MIXING_OPEN_FAILED);
            }
        });
        return 0;
    }

    /** The engine takes over the view: it readies the renderer and shows this stream's frames there. */
    @Implementation
    protected int setupLocalCanvas(int streamType, LiteSDKVideoCanvas canvas) {
        Engine engine = engine();
        if (canvas == null || canvas.render == null) {
            engine.localCanvases.remove(streamType);
            return 0;
        }
        if (canvas.render instanceof TextureViewRenderer && ((TextureViewRenderer) canvas.render).isReleased()) {
            ((TextureViewRenderer) canvas.render).init(null, null);
        } else if (canvas.render instanceof SurfaceViewRenderer && ((SurfaceViewRenderer) canvas.render).isReleased()) {
            ((SurfaceViewRenderer) canvas.render).init(null, null);
        }
        engine.localCanvases.put(streamType, canvas);
        return 0;
    }

    /** An external I420 frame is shown in the local view of its stream, as the engine previews it. */
    @Implementation
    protected int pushExternalVideoFrame(int streamType, byte[] i420, int width, int height, int rotation,
                                         long timestampMs, int colorRange, int colorMatrix) {
        Engine engine = engine();
        LiteSDKVideoCanvas canvas = engine.localCanvases.get(streamType);
        if (i420 == null || i420.length < width * height * 3 / 2) {
            return 30003;
        }
        // Pushed frames reach only this engine's own canvas for the stream. No other engine in the
        // channel gets them, while the real engine encodes and sends external frames to remote
        // users.
        if (canvas == null || !(canvas.render instanceof VideoSink)) {
            return 0;
        }
        int chroma = ((width + 1) / 2) * ((height + 1) / 2);
        ByteBuffer data = ByteBuffer.allocateDirect(width * height + 2 * chroma);
        data.put(i420, 0, width * height + 2 * chroma);
        data.position(0).limit(width * height);
        ByteBuffer y = data.slice();
        data.limit(width * height + chroma).position(width * height);
        ByteBuffer u = data.slice();
        data.limit(width * height + 2 * chroma).position(width * height + chroma);
        ByteBuffer v = data.slice();
        VideoFrame frame = new VideoFrame(JavaI420Buffer.wrap(width, height, y, width, u, (width + 1) / 2, v,
                (width + 1) / 2, null), rotation, timestampMs * 1000000, colorRange, colorMatrix);
        post(() -> {
            ((VideoSink) canvas.render).onFrame(frame);
            frame.release();
        });
        return 0;
    }

    /** A screen share is the sub video stream: the others see it start at the configured size. */
    @Implementation
    protected int startScreenCapture(LiteSDKVideoEncodeConfig config) {
        Engine engine = engine();
        if (config == null || config.intent == null) {
            return 30003;
        }
        engine.screenSharing = true;
        if (engine.state == STATE_JOINED) {
            tellOthers(engine, other -> other.sink.onUserVideoStart(engine.uid, config.width, config.height,
                    false, SUB_VIDEO_STREAM, false));
        }
        return 0;
    }

    @Implementation
    protected int stopScreenCapture() {
        Engine engine = engine();
        if (engine.screenSharing && engine.state == STATE_JOINED) {
            tellOthers(engine, other -> other.sink.onUserVideoStop(engine.uid, SUB_VIDEO_STREAM));
        }
        engine.screenSharing = false;
        return 0;
    }

    private static void setField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Resetter
    public static synchronized void reset() {
        ENGINES.clear();
    }
}
