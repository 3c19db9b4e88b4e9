/*
 * Turns engine events raised by the lite layer into SDK listener calls. Each sink method logs the
 * event, converts lite codes such as stream types, device states, network types and probe reports
 * into SDK values, and hands a task to runOnListenerThread, which posts it to mCallbackListener or
 * runs it inline when already on that handler's looper. Most events go to the per-channel
 * NERtcChannelCallback when one is set, and otherwise to the main NERtcCallback or its
 * NERtcCallbackEx form, but only when mIsMainChannel is true. Push-streaming, audio-effect,
 * audio-mixing, device, probe, playback-streaming and several other events go straight to
 * NERtcCallbackEx and skip both checks. For most events the main-listener target is captured when
 * the event arrives, while the channel callback is read again inside each posted task. Join,
 * channel-state and audio or video device-state deliveries run through reportNotifyEvent, which
 * times the listener call and reports the duration to the main channel.
 */
package com.netease.lava.nertc.impl;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.netease.compiler.CheckCallback;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcAsrCaptionResult;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcConstants;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKAudioVolumeInfo;
import com.netease.yunxin.lite.model.LiteSDKEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeResult;
import com.netease.yunxin.lite.model.LiteSDKProbeResultOfLink;
import com.netease.yunxin.lite.model.LiteSDKPushStreamingEngineSink;

import java.nio.ByteBuffer;

/**
 * LiteSDKEngineSink 接口设置Lite者把Core自己，Core需要对这些接口数据进行包装（抛出Lite数据类型转成core定义的或者 SDK的数据类型），
 * 然后通过SDK中间层或者直接相应 SDK 层事件的回调
 */
public class NERtcSinkWrapper implements LiteSDKEngineSink, LiteSDKProbeEngineSink,
        LiteSDKPushStreamingEngineSink {
    private static final String TAG = "NERtcSinkWrapper";
    /**
     * Base listener set by setCallback. Join, leave, user join and leave, role change, disconnect,
     * untyped main-stream video start and stop, and main audio start and stop are delivered
     * through it rather than through the extended interface.
     */
    private NERtcCallback mCallback = null;
    /**
     * Same object as mCallback when that listener implements NERtcCallbackEx, otherwise null.
     * setCallback keeps the two in step, so every event that needs the extended interface is
     * dropped for a listener that implements only NERtcCallback.
     */
    private NERtcCallbackEx mCallbackEx = null;
    /**
     * When non-null, routed events go here instead of to the main listener, whatever
     * mIsMainChannel says. It is read on the engine thread to pick the route and read again inside
     * the posted task, which is why the invoke helpers re-check it for null before calling it.
     */
    private NERtcChannelCallback mChannelCallback = null;
    /**
     * Used only by onAudioHasHowling, which calls it directly on the engine's calling thread
     * rather than through the handler. Being volatile, a value set from another thread is visible
     * to that caller.
     */
    private volatile NERtcAudioProcessObserver mAudioProcessObserver = null;
    /**
     * Gate for main-listener delivery of routed events. When it is false and no channel callback
     * is set, those events are dropped. Events that go only to the extended listener, such as push
     * streaming, never consult it.
     */
    private boolean mIsMainChannel = false;
    /**
     * Target for every posted listener call. It starts on the main looper, and setCallbackHandler
     * restores that default when given null.
     */
    private Handler mCallbackListener = new Handler(Looper.getMainLooper());

    /**
     * Forwards media relay state changes; destUid is logged but forwarded to neither listener.
     * Copying mCallbackEx into a final local means the posted task keeps the listener that was
     * current when the event arrived, even if setCallback replaces it before the handler runs the
     * task.
     */
    @Override
    @CheckCallback
    public void OnMediaRelayStateDidChange(final int state, final String destChannelName,
                                           final long destUid) {
        Logging.i(
                TAG, "OnMediaRelayStateDidChange, state:" + state
                        + ", destChannelName: " + destChannelName + ", destUid: " + destUid
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        // The channel callback wins whenever it is set. The main listener is only the fallback and
        // only on the main channel, so one event reaches at most one of the two listeners.
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelMediaRelayState(NERtcSinkWrapper.this, state, destChannelName);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postMediaRelayStateChange(callbackEx, state, destChannelName);
                }
            });
        }
    }

    private static void invokeChannelMediaRelayState(
            NERtcSinkWrapper wrapper, int state, String destChannelName
    ) {
        // Reads mChannelCallback once when the task runs and skips delivery if it has been
        // cleared since the event was posted.
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback != null) {
            channelCallback.onMediaRelayStatesChange(state, destChannelName);
        }
    }

    /**
     * Plain forwarder. The null check on callbackEx was done before posting, so the captured
     * reference is non-null when this runs.
     */
    static void postMediaRelayStateChange(
            NERtcCallbackEx callbackEx, int state, String destChannelName
    ) {
        callbackEx.onMediaRelayStatesChange(state, destChannelName);
    }

    /**
     * Uses the same routing as the relay state event. errorCode is passed through untranslated,
     * and destUid is dropped after logging.
     */
    @Override
    @CheckCallback
    public void OnMediaRelayDidReceiveEvent(final int event, final int errorCode,
                                            final String destChannelName, final long destUid) {
        Logging.i(TAG, "OnMediaRelayDidReceiveEvent, event:" + event + ", errorCode:" + errorCode
                + ", destChannelName: " + destChannelName + ", destUid: " + destUid);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelMediaRelayEvent(
                            NERtcSinkWrapper.this, event, errorCode, destChannelName
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postMediaRelayEvent(callbackEx, event, errorCode, destChannelName);
                }
            });
        }
    }

    static void invokeChannelMediaRelayEvent(
            NERtcSinkWrapper wrapper, int event, int errorCode, String destChannelName
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onMediaRelayReceiveEvent(event, errorCode, destChannelName);
    }

    static void postMediaRelayEvent(
            NERtcCallbackEx callbackEx, int event, int errorCode, String destChannelName
    ) {
        callbackEx.onMediaRelayReceiveEvent(event, errorCode, destChannelName);
    }

    /**
     * Push-streaming events go only to the extended listener and skip both the channel-callback
     * and mIsMainChannel checks, so a non-main wrapper with an extended listener still reports
     * them. channelId is forwarded unchanged.
     */
    @Override
    public void onStartPushStreaming(final int result, final long channelId) {
        Logging.i(TAG, "onStartPushStreaming, result:" + result + " , channelId: " + channelId);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }

        runOnListenerThread(new Runnable() {
            @Override
            public void run() {
                postStartPushStreaming(result, callbackEx, channelId);
            }
        });
    }

    static void postStartPushStreaming(
            int result, NERtcCallbackEx callbackEx, long channelId
    ) {
        callbackEx.onStartPushStreaming(result, channelId);
    }

    /**
     * Returns early when no extended listener is registered, so nothing is queued on the handler
     * for this event.
     */
    @Override
    public void onStopPushStreaming(final int result) {
        Logging.i(TAG, "onStopPushStreaming, result:" + result);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }

        runOnListenerThread(new Runnable() {
            @Override
            public void run() {
                postStopPushStreaming(callbackEx, result);
            }
        });
    }

    private static void postStopPushStreaming(NERtcCallbackEx callbackEx, int result) {
        callbackEx.onStopPushStreaming(result);
    }

    /**
     * The reconnect reason reaches the extended listener untranslated. As with the other
     * push-streaming events, channel routing is not consulted.
     */
    @Override
    public void onPushStreamingReconnecting(final int reason) {
        Logging.i(TAG, "onPushStreamingReconnecting, reason:" + reason);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postPushStreamingReconnecting(callbackEx, reason);
                }
            });
        }
    }

    private static void postPushStreamingReconnecting(NERtcCallbackEx callbackEx, int reason) {
        callbackEx.onPushStreamingReconnecting(reason);
    }

    /**
     * Has no payload. It posts only when an extended listener exists at the moment the event
     * arrives.
     */
    @Override
    public void onPushStreamingReconnectedSuccess() {
        Logging.i(TAG, "onPushStreamingReconnectedSuccess");
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postPushStreamingReconnectedSuccess(callbackEx);
                }
            });
        }
    }

    private static void postPushStreamingReconnectedSuccess(NERtcCallbackEx callbackEx) {
        callbackEx.onPushStreamingReconnectedSuccess();
    }

    @Override
    @CheckCallback
    public void onSetUserPubStreamTypeError(int error, long channelId) {
    }

    @Override
    @CheckCallback
    public void onPushStreamingStateUpdate(int state, long channelId) {
    }

    @Override
    @CheckCallback
    public void onFirstPacketSentForPushStreaming(int result, long channelId, String streamID,
                                                  long timeStamp) {
    }

    /**
     * The lite side supplies taskId, url, stateCode, while both helpers take taskId, stateCode,
     * url. Each helper's listener call puts the arguments back in the taskId, url, stateCode order
     * before delivery.
     */
    @Override
    @CheckCallback
    public void onLiveStreamState(final String taskId, final String url, final int stateCode) {
        Logging.i(TAG, "onLiveStreamState, taskId:" + taskId + ", url:" + url + ", stateCode:"
                + stateCode);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelLiveStreamState(NERtcSinkWrapper.this, taskId, stateCode, url);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postLiveStreamState(callbackEx, taskId, stateCode, url);
                }
            });
        }
    }

    /**
     * Runs on the listener thread. It reads the channel callback at that moment and skips delivery
     * if it has been cleared.
     */
    static void invokeChannelLiveStreamState(
            NERtcSinkWrapper wrapper, String taskId, int stateCode, String url
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onLiveStreamState(taskId, url, stateCode);
    }

    static void postLiveStreamState(
            NERtcCallbackEx callbackEx, String taskId, int stateCode, String url
    ) {
        callbackEx.onLiveStreamState(taskId, url, stateCode);
    }

    /**
     * The channel listener receives channelId and userId. The main listener's onReconnectingStart
     * takes no arguments, so on that path these values appear only in the log.
     */
    @Override
    @CheckCallback
    public void OnRejoinStart(final long channelId, final long userId) {
        Logging.i(TAG, "OnRejoinStart, channelId:" + channelId + ", userId:" + userId);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelRejoinStart(NERtcSinkWrapper.this, channelId, userId);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postReconnectingStart(callbackEx);
                }
            });
        }
    }

    private static void postReconnectingStart(NERtcCallbackEx callbackEx) {
        callbackEx.onReconnectingStart();
    }

    private static void invokeChannelRejoinStart(
            NERtcSinkWrapper wrapper, long channelId, long userId
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onReconnectingStart(channelId, userId);
    }

    /**
     * Reports the outcome of a rejoin. userId is logged, but neither listener receives it; both
     * get only result and channelId.
     */
    @Override
    @CheckCallback
    public void OnRejoin(final int result, final long channelId, final long userId) {
        Logging.i(TAG, "OnRejoin, result:" + result + ", channelId:" + channelId + ", userId:"
                + userId);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelRejoin(result, channelId, NERtcSinkWrapper.this);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postReJoinChannel(callbackEx, result, channelId);
                }
            });
        }
    }

    /**
     * The argument order differs from most helpers: result and channelId come first and the
     * wrapper comes last.
     */
    static void invokeChannelRejoin(int result, long channelId, NERtcSinkWrapper wrapper) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onReJoinChannel(result, channelId);
    }

    static void postReJoinChannel(
            NERtcCallbackEx callbackEx, int result, long channelId
    ) {
        callbackEx.onReJoinChannel(result, channelId);
    }

    /**
     * Sent only to the extended listener and not checked against the channel callback or the
     * main-channel flag, so every wrapper with an extended listener forwards effect timestamps.
     * Each update is also logged.
     */
    @CheckCallback
    @Override
    public void onAudioEffectTimestampUpdate(final int effectId, final long timestamp) {
        Logging.i(TAG, "onAudioEffectTimestampUpdate, effectId:" + effectId + ", timestamp: "
                + timestamp);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postAudioEffectTimestampUpdate(effectId, callbackEx, timestamp);
                }
            });
        }
    }

    static void postAudioEffectTimestampUpdate(
            int effectId, NERtcCallbackEx callbackEx, long timestamp
    ) {
        callbackEx.onAudioEffectTimestampUpdate(effectId, timestamp);
    }

    /**
     * Sent only to the extended listener. The effect id is passed through unchanged, so it matches
     * the id the lite side reported.
     */
    @CheckCallback
    @Override
    public void onAudioEffectFinished(final int effectId) {
        Logging.i(TAG, "onAudioEffectFinished, effectId:" + effectId);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postAudioEffectFinished(callbackEx, effectId);
                }
            });
        }
    }

    private static void postAudioEffectFinished(NERtcCallbackEx callbackEx, int effectId) {
        callbackEx.onAudioEffectFinished(effectId);
    }

    /**
     * Collapses the lite pair (state, errorCode) into one SDK state. State 0 becomes 0, state 1 is
     * split by errorCode, and any other state, or state 1 with an unlisted errorCode, produces no
     * callback. Example: state 1 with errorCode 3 posts postAudioMixingState5, and the listener
     * receives 5.
     */
    @CheckCallback
    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        Logging.i(TAG, "onAudioMixingStateChanged, state:" + state + ", errorCode:" + errorCode);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }
        // Case 0 ends with a break, so it never falls into case 1. Case 1 is the last case of the
        // outer switch.
        switch (state) {
            case 0:
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        postAudioMixingState0(callbackEx);
                    }
                });
                break;
            case 1:
                // Error codes 12 to 15 become 1 to 4, that is errorCode minus 11. Error codes 3 to
                // 11 become 5 to 13, that is errorCode plus 2. For example, 15 gives 4 and 11
                // gives 13.
                switch (errorCode) {
                    case 12:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState1(callbackEx);
                            }
                        });
                        break;
                    case 13:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState2(callbackEx);
                            }
                        });
                        break;
                    case 14:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState3(callbackEx);
                            }
                        });
                        break;
                    case 15:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState4(callbackEx);
                            }
                        });
                        break;
                    case 3:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState5(callbackEx);
                            }
                        });
                        break;
                    case 4:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState6(callbackEx);
                            }
                        });
                        break;
                    case 5:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState7(callbackEx);
                            }
                        });
                        break;
                    case 6:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState8(callbackEx);
                            }
                        });
                        break;
                    case 7:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState9(callbackEx);
                            }
                        });
                        break;
                    case 8:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState10(callbackEx);
                            }
                        });
                        break;
                    case 9:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState11(callbackEx);
                            }
                        });
                        break;
                    case 10:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState12(callbackEx);
                            }
                        });
                        break;
                    case 11:
                        runOnListenerThread(new Runnable() {
                            @Override
                            public void run() {
                                postAudioMixingState13(callbackEx);
                            }
                        });
                        break;
                    // With state 1, error codes outside 3 to 15 produce no callback and nothing is
                    // posted.
                    default:
                        break;
                }
        }
    }

    /**
     * Each of the fourteen posters from here down passes the fixed SDK state its name ends with.
     * The whole lite-to-SDK mapping lives in the switch above.
     */
    private static void postAudioMixingState0(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(0);
    }

    private static void postAudioMixingState1(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(1);
    }

    private static void postAudioMixingState2(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(2);
    }

    private static void postAudioMixingState3(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(3);
    }

    private static void postAudioMixingState4(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(4);
    }

    private static void postAudioMixingState5(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(5);
    }

    private static void postAudioMixingState6(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(6);
    }

    private static void postAudioMixingState7(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(7);
    }

    private static void postAudioMixingState8(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(8);
    }

    private static void postAudioMixingState9(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(9);
    }

    private static void postAudioMixingState10(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(10);
    }

    private static void postAudioMixingState11(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(11);
    }

    private static void postAudioMixingState12(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(12);
    }

    private static void postAudioMixingState13(NERtcCallbackEx callbackEx) {
        callbackEx.onAudioMixingStateChanged(13);
    }

    /**
     * Not logged, unlike most events. It posts once per timestamp update to the extended listener
     * and ignores channel routing.
     */
    @CheckCallback
    @Override
    public void onAudioMixingTimestampUpdate(final long timestamp) {
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postAudioMixingTimestamp(callbackEx, timestamp);
                }
            });
        }
    }

    static void postAudioMixingTimestamp(NERtcCallbackEx callbackEx, long timestamp) {
        callbackEx.onAudioMixingTimestampUpdate(timestamp);
    }

    /**
     * Sent only to the extended listener. The code and file path are logged and forwarded
     * unchanged.
     */
    @CheckCallback
    @Override
    public void onAudioRecording(final int code, final String filePath) {
        Logging.i(TAG, "onAudioRecording, code: " + code + ", filePath: " + filePath);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }
        runOnListenerThread(new Runnable() {
            @Override
            public void run() {
                postAudioRecording(callbackEx, code, filePath);
            }
        });
    }

    static void postAudioRecording(
            NERtcCallbackEx callbackEx, int code, String filePath
    ) {
        callbackEx.onAudioRecording(code, filePath);
    }

    /**
     * The four edges travel as ints and are packed into an android.graphics.Rect only on the
     * listener thread. For example, (10, 20, 110, 220) becomes a rectangle 100 wide and 200 high.
     */
    @CheckCallback
    @Override
    public void onCameraExposureChanged(int left, int top, int right, int bottom) {
        Logging.i(
                TAG, "onCameraExposureChanged left: " + left + " ,top: " + top + " ,right: " + right
                        + " ,bottom: " + bottom
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postCameraExposureChanged(callbackEx, left, top, right, bottom);
                }
            });
        }
    }

    /**
     * Creates a new Rect for each call, so no instance is reused between deliveries.
     */
    private static void postCameraExposureChanged(
            NERtcCallbackEx callbackEx, int left, int top, int right, int bottom
    ) {
        callbackEx.onCameraExposureChanged(new Rect(left, top, right, bottom));
    }

    /**
     * Packs the edges the same way as the exposure event and delivers them through
     * onCameraFocusChanged.
     */
    @CheckCallback
    @Override
    public void onCameraFocusChanged(int left, int top, int right, int bottom) {
        Logging.i(
                TAG, "onCameraFocusChanged left: " + left + " ,top: " + top + " ,right: " + right
                        + " ,bottom: " + bottom
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postCameraFocusChanged(callbackEx, left, top, right, bottom);
                }
            });
        }
    }

    private static void postCameraFocusChanged(
            NERtcCallbackEx callbackEx, int left, int top, int right, int bottom
    ) {
        callbackEx.onCameraFocusChanged(new Rect(left, top, right, bottom));
    }

    /**
     * Not logged. It is routed like other channel events, so API results on a non-main wrapper
     * without a channel callback are dropped.
     */
    @CheckCallback
    @Override
    public void onApiCallExecuted(
            final String api, final int result, final String reason
    ) {
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelApiCallStatic(
                            NERtcSinkWrapper.this, api, result, reason
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postApiCallExecuted(
                            callbackEx, api, result, reason
                    );
                }
            });
        }
    }

    static void postApiCallExecuted(
            NERtcCallbackEx callbackEx, String api, int result, String reason
    ) {
        callbackEx.onApiCallExecuted(api, result, reason);
    }

    static void invokeChannelApiCallStatic(
            NERtcSinkWrapper wrapper, String api, int result, String reason
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onApiCallExecuted(api, result, reason);
    }

    /**
     * The extended listener receives enabled and then reason. The helper takes them in the
     * opposite order and swaps them back.
     */
    @CheckCallback
    @Override
    public void onVirtualBackgroundSourceEnabled(final boolean enabled, final int reason) {
        Logging.i(
                TAG, "onVirtualBackgroundSourceEnabled, enabled:" + enabled + ", reason:"
                        + reason
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postVirtualBackgroundSourceEnabled(callbackEx, reason, enabled);
                }
            });
        }
    }

    private static void postVirtualBackgroundSourceEnabled(
            NERtcCallbackEx callbackEx, int reason, boolean enabled
    ) {
        callbackEx.onVirtualBackgroundSourceEnabled(enabled, reason);
    }

    /**
     * Maps lite network codes 1 to 6, 8 and 9 to SDK connection types. Code 7, 0, negatives and
     * any other value become CONNECTION_UNKNOWN. Example: 5 yields CONNECTION_4G and 7 yields
     * CONNECTION_UNKNOWN.
     */
    private int liteNetWorkToSDK(int liteType) {
        int finalType;
        switch (liteType) {
            case 1:
                finalType = NERtcConstants.ConnectionType.CONNECTION_ETHERNET;
                break;
            case 2:
                finalType = NERtcConstants.ConnectionType.CONNECTION_WIFI;
                break;
            case 3:
                finalType = NERtcConstants.ConnectionType.CONNECTION_2G;
                break;
            case 4:
                finalType = NERtcConstants.ConnectionType.CONNECTION_3G;
                break;
            case 5:
                finalType = NERtcConstants.ConnectionType.CONNECTION_4G;
                break;
            case 6:
                finalType = NERtcConstants.ConnectionType.CONNECTION_5G;
                break;
            case 8:
                finalType = NERtcConstants.ConnectionType.CONNECTION_BLUETOOTH;
                break;
            case 9:
                finalType = NERtcConstants.ConnectionType.CONNECTION_NONE;
                break;
            default:
                finalType = NERtcConstants.ConnectionType.CONNECTION_UNKNOWN;
        }
        return finalType;
    }

    /**
     * The conversion runs before posting so the second log line can print the SDK type by name.
     * When no extended listener exists, neither the conversion nor that log line happens.
     */
    @CheckCallback
    @Override
    public void onNetworkTypeChanged(final int newType) {
        Logging.i(TAG, "onNetworkTypeChanged, newType:" + newType);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            int finalType = liteNetWorkToSDK(newType);
            Logging.i(TAG, "onNetworkTypeChanged: " + RtcConnectionType.toString(finalType));
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postConnectionTypeChanged(callbackEx, finalType);
                }
            });
        }
    }

    private static void postConnectionTypeChanged(NERtcCallbackEx callbackEx, int finalType) {
        callbackEx.onConnectionTypeChanged(finalType);
    }

    /**
     * key must be non-null, because equals is called on it first. Events under the key
     * asr_caption_result are forwarded but not logged; every other key is logged with its
     * parameter.
     */
    @CheckCallback
    @Override
    public void onLabFeatureCallback(final String key, final String param) {
        if (!key.equals("asr_caption_result")) {
            Logging.i(TAG, "onLabFeatureCallback, key:" + key + " , param: " + param);
        }
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelLabFeature(NERtcSinkWrapper.this, key, param);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postLabFeatureCallback(callbackEx, key, param);
                }
            });
        }
    }

    static void invokeChannelLabFeature(
            NERtcSinkWrapper wrapper, String key, String param
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onLabFeatureCallback(key, param);
    }

    private static void postLabFeatureCallback(
            NERtcCallbackEx callbackEx, String key, String param
    ) {
        callbackEx.onLabFeatureCallback(key, param);
    }

    /**
     * A null array returns at once, without logging or delivery. volume arrives as a long and is
     * narrowed to int when delivered, so only its low 32 bits reach the listener.
     */
    @CheckCallback
    @Override
    public void onRemoteAudioVolumeIndication(
            final LiteSDKAudioVolumeInfo[] liteSDKAudioVolumeInfos, final long volume
    ) {
        if (liteSDKAudioVolumeInfos == null) {
            return;
        }
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelRemoteAudioVolume(
                            NERtcSinkWrapper.this, liteSDKAudioVolumeInfos, volume
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postRemoteAudioVolumeIndication(
                            callbackEx, liteSDKAudioVolumeInfos, volume
                    );
                }
            });
        }
    }

    /**
     * Calls LiteSDKAudioVolumeInfo.release on every entry after the channel listener returns, so
     * the listener can use the array only during the call.
     */
    static void invokeChannelRemoteAudioVolume(
            NERtcSinkWrapper wrapper, LiteSDKAudioVolumeInfo[] liteSDKAudioVolumeInfos, long volume
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onRemoteAudioVolumeIndication(
                liteSDKAudioVolumeInfos, (int) volume
        );
        for (LiteSDKAudioVolumeInfo liteSDKAudioVolumeInfo : liteSDKAudioVolumeInfos) {
            LiteSDKAudioVolumeInfo.release(liteSDKAudioVolumeInfo);
        }
    }

    /**
     * Releases the entries the same way after the main listener returns.
     */
    static void postRemoteAudioVolumeIndication(
            NERtcCallbackEx callbackEx, LiteSDKAudioVolumeInfo[] liteSDKAudioVolumeInfos,
            long volume
    ) {
        callbackEx.onRemoteAudioVolumeIndication(liteSDKAudioVolumeInfos, (int) volume);
        for (LiteSDKAudioVolumeInfo liteSDKAudioVolumeInfo : liteSDKAudioVolumeInfos) {
            LiteSDKAudioVolumeInfo.release(liteSDKAudioVolumeInfo);
        }
    }

    /**
     * Carries no payload. It reaches only the extended listener and is not checked against the
     * main-channel flag.
     */
    @CheckCallback
    @Override
    public void onPermissionKeyWillExpire() {
        Logging.i(TAG, "onPermissionKeyWillExpire");
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postPermissionKeyWillExpire(callbackEx);
                }
            });
        }
    }

    private static void postPermissionKeyWillExpire(NERtcCallbackEx callbackEx) {
        callbackEx.onPermissionKeyWillExpire();
    }

    /**
     * Only the event name is logged, not the key. The listener receives key, result and
     * failedReason in that order, with failedReason narrowed from long to int.
     */
    @CheckCallback
    @Override
    public void onUpdatePermissionKey(
            final int result, final String key, final long failedReason) {
        Logging.i(TAG, "onUpdatePermissionKey");
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUpdatePermissionKey(callbackEx, key, result, failedReason);
                }
            });
        }
    }

    private static void postUpdatePermissionKey(
            NERtcCallbackEx callbackEx, String key, int result, long failedReason
    ) {
        callbackEx.onUpdatePermissionKey(key, result, (int) failedReason);
    }

    /**
     * Not logged. Each event calls both listener overloads in turn, first with volume alone and
     * then with volume and the vad flag, so a listener that implements both sees two calls per
     * event.
     */
    @CheckCallback
    @Override
    public void onLocalAudioVolumeIndication(final int volume, final boolean vad) {
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelLocalAudioVolume(NERtcSinkWrapper.this, volume, vad);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postLocalAudioVolumeIndication(callbackEx, volume, vad);
                }
            });
        }
    }

    static void invokeChannelLocalAudioVolume(
            NERtcSinkWrapper wrapper, int volume, boolean vad
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onLocalAudioVolumeIndication(volume);
        channelCallback.onLocalAudioVolumeIndication(volume, vad);
    }

    private static void postLocalAudioVolumeIndication(
            NERtcCallbackEx callbackEx, int volume, boolean vad
    ) {
        callbackEx.onLocalAudioVolumeIndication(volume);
        callbackEx.onLocalAudioVolumeIndication(volume, vad);
    }

    /**
     * Not logged. The same ByteBuffer reference and the separate size value are handed on to the
     * listener without copying.
     */
    @CheckCallback
    @Override
    public void onUserDataReceiveMessage(
            final long uid, final ByteBuffer data, final long size) {
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelDataReceiveMessage(NERtcSinkWrapper.this, uid, data, size);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserDataReceiveMessage(callbackEx, uid, data, size);
                }
            });
        }
    }

    static void invokeChannelDataReceiveMessage(
            NERtcSinkWrapper wrapper, long uid, ByteBuffer data, long size
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserDataReceiveMessage(uid, data, size);
    }

    static void postUserDataReceiveMessage(
            NERtcCallbackEx callbackEx, long uid, ByteBuffer data, long size
    ) {
        callbackEx.onUserDataReceiveMessage(uid, data, size);
    }

    /**
     * Logs the user id and previous amount, then routes like other channel events. Both values are
     * forwarded as longs, without conversion.
     */
    @CheckCallback
    @Override
    public void onUserDataBufferedAmountChanged(
            final long uid, final long previousAmount) {
        Logging.i(TAG, "onUserDataBufferedAmountChanged, userId:" + uid + " , previousAmount: " + previousAmount);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelBufferedAmount(
                            NERtcSinkWrapper.this, uid, previousAmount
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserDataBufferedAmount(callbackEx, uid, previousAmount);
                }
            });
        }
    }

    private static void invokeChannelBufferedAmount(
            NERtcSinkWrapper wrapper, long uid, long previousAmount
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserDataBufferedAmountChanged(uid, previousAmount);
    }

    private static void postUserDataBufferedAmount(
            NERtcCallbackEx callbackEx, long uid, long previousAmount
    ) {
        callbackEx.onUserDataBufferedAmountChanged(uid, previousAmount);
    }

    /**
     * Start, state-change and stop of a user's data channel share this routing. Only the uid
     * travels to the listener.
     */
    @CheckCallback
    @Override
    public void onUserDataStart(final long uid) {
        Logging.i(TAG, "onUserDataStart, userId:" + uid);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserDataStart(NERtcSinkWrapper.this, uid);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserDataStart(callbackEx, uid);
                }
            });
        }
    }

    static void invokeChannelUserDataStart(NERtcSinkWrapper wrapper, long uid) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserDataStart(uid);
    }

    static void postUserDataStart(NERtcCallbackEx callbackEx, long uid) {
        callbackEx.onUserDataStart(uid);
    }

    /**
     * Carries only the uid. The listener learns that the state changed, but no state value is
     * passed on.
     */
    @CheckCallback
    @Override
    public void onUserDataStateChanged(final long uid) {
        Logging.i(TAG, "onUserDataStateChanged, userId:" + uid);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserDataStateChanged(NERtcSinkWrapper.this, uid);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserDataStateChanged(callbackEx, uid);
                }
            });
        }
    }

    static void invokeChannelUserDataStateChanged(NERtcSinkWrapper wrapper, long uid) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserDataStateChanged(uid);
    }

    static void postUserDataStateChanged(NERtcCallbackEx callbackEx, long uid) {
        callbackEx.onUserDataStateChanged(uid);
    }

    /**
     * Same routing as the start event. The uid is forwarded and logged.
     */
    @CheckCallback
    @Override
    public void onUserDataStop(final long uid) {
        Logging.i(TAG, "onUserDataStop, userId:" + uid);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserDataStop(NERtcSinkWrapper.this, uid);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserDataStop(callbackEx, uid);
                }
            });
        }
    }

    static void invokeChannelUserDataStop(NERtcSinkWrapper wrapper, long uid) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserDataStop(uid);
    }

    static void postUserDataStop(NERtcCallbackEx callbackEx, long uid) {
        callbackEx.onUserDataStop(uid);
    }

    /**
     * streamType is converted with toNeRtcVideoType on the listener thread. For example, lite 3 is
     * reported as kNERtcVideoStreamTypeSub, and an unmapped code is reported as main.
     */
    @CheckCallback
    @Override
    public void onPublishFallbackToAudioOnly(final boolean isFallback, final int streamType) {
        Logging.i(
                TAG, "onPublishFallbackToAudioOnly, isFallback:" + isFallback + ", streamType:" + streamType
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelPublishFallback(NERtcSinkWrapper.this, streamType, isFallback);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    callbackEx.onLocalPublishFallbackToAudioOnly(
                            isFallback,
                            toNeRtcVideoType(streamType)
                    );
                }
            });
        }
    }

    static void invokeChannelPublishFallback(
            NERtcSinkWrapper wrapper, int streamType, boolean isFallback
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onLocalPublishFallbackToAudioOnly(
                isFallback, wrapper.toNeRtcVideoType(streamType)
        );
    }

    /**
     * Reports fallback for one remote user. uid, isFallback and the converted stream type reach
     * whichever listener the routing picks.
     */
    @CheckCallback
    @Override
    public void onSubscribeFallbackToAudioOnly(
            final long uid, final boolean isFallback, final int streamType) {
        Logging.i(
                TAG, "onSubscribeFallbackToAudioOnly, userId: " + uid + ", isFallback:" + isFallback
                        + ", streamType:" + streamType
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelSubscribeFallback(streamType, uid, NERtcSinkWrapper.this, isFallback);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchSubscribeFallback(
                            NERtcSinkWrapper.this, streamType, callbackEx, uid, isFallback
                    );
                }
            });
        }
    }

    /**
     * The parameter named mCallbackEx is the snapshot captured when the event arrived, not the
     * field of the same name.
     */
    private static void dispatchSubscribeFallback(
            NERtcSinkWrapper wrapper, int streamType, NERtcCallbackEx mCallbackEx, long uid,
            boolean isFallback
    ) {
        mCallbackEx.onRemoteSubscribeFallbackToAudioOnly(
                uid, isFallback, wrapper.toNeRtcVideoType(streamType)
        );
    }

    static void invokeChannelSubscribeFallback(
            int streamType, long uid, NERtcSinkWrapper wrapper, boolean isFallback
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onRemoteSubscribeFallbackToAudioOnly(
                uid, isFallback, wrapper.toNeRtcVideoType(streamType)
        );
    }

    /**
     * Checks both codes before touching any listener. Device modes other than 1 and 2 are logged
     * as errors and dropped, and states other than 3 and 4 are dropped without a log. Example:
     * mode 2 with state 4 reaches onAudioDeviceStateChange(2, 2).
     */
    @CheckCallback
    @Override
    public void OnAudioDeviceStateChanged(
            final String deviceGuidName, int deviceMode, int deviceState) {
        Logging.i(TAG, "OnAudioDeviceStateChanged, deviceId:" + deviceGuidName + ", type:"
                + deviceMode + ", state:" + deviceState);
        int finalDeviceMode;
        int finalDevicestate;
        switch (deviceMode) {
            case 1:
                finalDeviceMode = 1;
                break;
            case 2:
                finalDeviceMode = 2;
                break;
            default:
                Logging.e(TAG, "Unexpected value: " + deviceMode);
                return;
        }
        switch (deviceState) {
            case 3:
                finalDevicestate = 1;
                break;
            case 4:
                finalDevicestate = 2;
                break;
            default:
                return;
        }
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            final int finalMode = finalDeviceMode;
            final int finalState = finalDevicestate;
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchAudioDeviceStateChanged(
                            NERtcSinkWrapper.this, callbackEx, finalMode, finalState
                    );
                }
            });
        }
    }

    /**
     * Wraps the listener call in reportNotifyEvent, so its run time is reported under the name
     * OnAudioDeviceStateChanged.
     */
    static void dispatchAudioDeviceStateChanged(
            NERtcSinkWrapper wrapper, final NERtcCallbackEx mCallbackEx, final int finalMode,
            final int finalState
    ) {
        wrapper.reportNotifyEvent(
                "OnAudioDeviceStateChanged", new ReportNotifyTask() {
                    @Override
                    public void reportEvent() {
                        mCallbackEx.onAudioDeviceStateChange(finalMode, finalState);
                    }
                }
        );
    }

    /**
     * Folds lite errors into the same onAudioDeviceStateChange callback used for state changes.
     * Errors 1 and 4 become 3, errors 2 and 5 become 4, and any other error is dropped. Example:
     * mode 1 with error 5 delivers (1, 4). Unlike state changes, this call is not timed through
     * reportNotifyEvent.
     */
    @CheckCallback
    @Override
    public void OnAudioDeviceError(String deviceGuidName, int deviceMode, int deviceError) {
        Logging.e(TAG, "OnAudioDeviceError, deviceId:" + deviceGuidName + ", type:" + deviceMode
                + ", error:" + deviceError);
        int finalDeviceMode;
        int finalDeviceError;
        switch (deviceMode) {
            case 1:
                finalDeviceMode = 1;
                break;
            case 2:
                finalDeviceMode = 2;
                break;
            default:
                Logging.e(TAG, "Unexpected value: " + deviceMode);
                return;
        }
        switch (deviceError) {
            case 1:
            case 4: {
                finalDeviceError = 3;
                break;
            }
            case 2:
            case 5: {
                finalDeviceError = 4;
                break;
            }
            default:
                return;
        }
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            final int finalMode = finalDeviceMode;
            final int finalError = finalDeviceError;
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postAudioDeviceError(callbackEx, finalMode, finalError);
                }
            });
        }
    }

    private static void postAudioDeviceError(
            NERtcCallbackEx callbackEx, int finalMode, int finalError
    ) {
        callbackEx.onAudioDeviceStateChange(finalMode, finalError);
    }

    /**
     * Lite route 4 is renumbered to 3, while routes 1 and 2 keep their values. The result reaches
     * the extended listener through onAudioDeviceChanged.
     */
    @CheckCallback
    @Override
    public void onAudioDeviceRoutingChanged(final int routing) {
        Logging.i(TAG, "onAudioDeviceRoutingChanged routing: " + routing);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            // Lite routes without an SDK counterpart are reported as 0
            int sdkRouting = 0;
            switch (routing) {
                case 1:
                    sdkRouting = 1;
                    break;
                case 2:
                    sdkRouting = 2;
                    break;
                case 4:
                    sdkRouting = 3;
                    break;
            }
            final int finalRouting = sdkRouting;
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postAudioDeviceRoutingChanged(callbackEx, finalRouting);
                }
            });
        }
    }

    private static void postAudioDeviceRoutingChanged(
            NERtcCallbackEx callbackEx, int finalRouting
    ) {
        callbackEx.onAudioDeviceChanged(finalRouting);
    }

    @CheckCallback
    @Override
    public void onVideoDeviceStateChanged(
            final String deviceGuidName, final int deviceState
    ) {
        Logging.i(
                TAG, "onVideoDeviceStateChanged deviceId: " + deviceGuidName + " ,deviceState: "
                        + deviceState
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }
        // -1 marks an unmapped state. Only 3, which becomes 1, and 4, which becomes 2, produce a
        // callback. That callback goes through onVideoDeviceStageChange and is timed by
        // reportNotifyEvent.
        int finalDeviceState = -1;
        switch (deviceState) {
            case 3:
                finalDeviceState = 1;
                break;
            case 4:
                finalDeviceState = 2;
                break;
        }
        if (finalDeviceState != -1) {
            final int finalDeviceState1 = finalDeviceState;
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchVideoDeviceStateChanged(
                            NERtcSinkWrapper.this, callbackEx, finalDeviceState1
                    );
                }
            });
        }
    }

    /**
     * Times the listener call under the name OnVideoDeviceStateChanged. The argument is the
     * already converted state.
     */
    private static void dispatchVideoDeviceStateChanged(
            NERtcSinkWrapper wrapper, NERtcCallbackEx callbackEx, int finalDeviceState1
    ) {
        wrapper.reportNotifyEvent(
                "OnVideoDeviceStateChanged", new ReportNotifyTask() {
                    @Override
                    public void reportEvent() {
                        callbackEx.onVideoDeviceStageChange(finalDeviceState1);
                    }
                }
        );
    }

    @CheckCallback
    @Override
    public void onVideoDeviceError(
            final String deviceGuidName, final int deviceError
    ) {
        Logging.i(TAG, "onVideoDeviceError deviceId: " + deviceGuidName + " ,deviceError: "
                + deviceError);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }
        // Every error produces a callback. 0 maps to 4, 3 maps to 3, and any other code, such as 1
        // or 2, maps to 5. The result shares onVideoDeviceStageChange with the state changes.
        int finalDeviceError = deviceError == 0 ? 4 : deviceError == 3 ? 3 : 5;
        runOnListenerThread(new Runnable() {
            @Override
            public void run() {
                postVideoDeviceError(callbackEx, finalDeviceError);
            }
        });
    }

    private static void postVideoDeviceError(NERtcCallbackEx callbackEx, int finalDeviceError) {
        callbackEx.onVideoDeviceStageChange(finalDeviceError);
    }

    /**
     * Warning codes are logged at warning level and passed through untranslated.
     */
    @CheckCallback
    @Override
    public void onWarning(final int warningCode) {
        Logging.w(TAG, "onWarning, warningCode:" + warningCode);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelWarning(NERtcSinkWrapper.this, warningCode);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postWarning(callbackEx, warningCode);
                }
            });
        }
    }

    static void invokeChannelWarning(NERtcSinkWrapper wrapper, int warningCode) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onWarning(warningCode);
    }

    private static void postWarning(NERtcCallbackEx callbackEx, int warningCode) {
        callbackEx.onWarning(warningCode);
    }

    /**
     * Error codes are logged at error level and passed through untranslated, using the same
     * routing as warnings.
     */
    @CheckCallback
    @Override
    public void onError(final int errorCode) {
        Logging.e(TAG, "onError, errorCode:" + errorCode);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelError(NERtcSinkWrapper.this, errorCode);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postError(callbackEx, errorCode);
                }
            });
        }
    }

    static void invokeChannelError(NERtcSinkWrapper wrapper, int errorCode) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onError(errorCode);
    }

    private static void postError(NERtcCallbackEx callbackEx, int errorCode) {
        callbackEx.onError(errorCode);
    }

    /**
     * Both branches are timed under OnChannelStateChanged. The lite state is converted by
     * LiteHelper.liteChannelStateToSDK inside the task, and reason passes through unchanged.
     */
    @CheckCallback
    @Override
    public void onChannelStateChanged(final int state, final int reason) {
        Logging.i(TAG, "onChannelStateChanged state: " + state + " ,reason: " + reason);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchChannelStateChanged(state, reason);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchCallbackChannelStateChanged(callbackEx, state, reason);
                }
            });
        }
    }

    /**
     * Reads the mChannelCallback field itself when the task runs, rather than a snapshot taken
     * when the event arrived.
     */
    void dispatchChannelStateChanged(final int state, final int reason) {
        reportNotifyEvent(
                "OnChannelStateChanged", new ReportNotifyTask() {
                    @Override
                    public void reportEvent() {
                        mChannelCallback.onConnectionStateChanged(
                                LiteHelper.liteChannelStateToSDK(state), reason
                        );
                    }
                }
        );
    }

    void dispatchCallbackChannelStateChanged(
            final NERtcCallbackEx callbackEx, final int state, final int reason
    ) {
        reportNotifyEvent(
                "OnChannelStateChanged", new ReportNotifyTask() {
                    @Override
                    public void reportEvent() {
                        callbackEx.onConnectionStateChanged(
                                LiteHelper.liteChannelStateToSDK(state), reason
                        );
                    }
                }
        );
    }

    /**
     * Uses the base NERtcCallback, so join results also reach listeners without the extended
     * interface. role, rtt and errMsg are only logged; the listener receives result, channelId,
     * elapsedTime and userId, and the call is timed under OnJoin.
     */
    @CheckCallback
    @Override
    public void onJoin(
            final int result, final long channelId, final long userId, int role, long rtt,
            final long elapsedTime, String errMsg
    ) {
        Logging.i(
                TAG, "onJoin result: " + result + " ,channelId: " + channelId + " ,userId: " + userId
                        + " ,role: " + role + " ,rtt: " + rtt + " ,elapsedTime: " + elapsedTime
                        + " ,errMsg: " + errMsg
        );

        final NERtcCallback callback = mCallback;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchJoinChannel(result, channelId, elapsedTime, userId);
                }
            });
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchCallbackJoinChannel(callback, result, channelId, elapsedTime, userId);
                }
            });
        }
    }

    /**
     * An instance method because reportNotifyEvent needs this wrapper to reach the main channel.
     */
    private void dispatchCallbackJoinChannel(
            final NERtcCallback callback, final int result, final long channelId,
            final long elapsedTime, final long userId
    ) {
        reportNotifyEvent(
                "OnJoin", new ReportNotifyTask() {
                    @Override
                    public void reportEvent() {
                        postJoinChannel(
                                callback, result, channelId, elapsedTime, userId
                        );
                    }
                }
        );
    }

    private static void postJoinChannel(
            NERtcCallback callback, int result, long channelId, long elapsedTime, long userId
    ) {
        callback.onJoinChannel(result, channelId, elapsedTime, userId);
    }

    /**
     * Same timing wrapper as the main-listener path. The channel callback itself is looked up only
     * inside invokeChannelJoin, after timing has started.
     */
    private void dispatchJoinChannel(
            final int result, final long channelId, final long elapsedTime, final long userId
    ) {
        reportNotifyEvent(
                "OnJoin", new ReportNotifyTask() {
                    @Override
                    public void reportEvent() {
                        invokeChannelJoin(
                                NERtcSinkWrapper.this, result, channelId, elapsedTime, userId
                        );
                    }
                }
        );
    }

    private static void invokeChannelJoin(
            NERtcSinkWrapper wrapper, int result, long channelId, long elapsedTime, long userId
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onJoinChannel(result, channelId, elapsedTime, userId);
    }

    /**
     * Goes to the base listener's onLeaveChannel. channelId is logged, but only result is
     * forwarded.
     */
    @CheckCallback
    @Override
    public void onLeave(final int result, final long channelId) {
        Logging.i(TAG, "onLeave result: " + result + " ,channelId: " + channelId);
        final NERtcCallback callback = mCallback;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelLeave(NERtcSinkWrapper.this, result);
                }
            });
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postLeaveChannel(callback, result);
                }
            });
        }
    }

    static void invokeChannelLeave(NERtcSinkWrapper wrapper, int result) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onLeaveChannel(result);
    }

    static void postLeaveChannel(NERtcCallback callback, int result) {
        callback.onLeaveChannel(result);
    }

    /**
     * Queues two tasks per event: first the plain onUserJoined(userId), then the overload carrying
     * NERtcUserJoinExtraInfo. name is only logged, and customInfo travels inside the extra-info
     * object.
     */
    @CheckCallback
    @Override
    public void onUserJoin(final long userId, String name, String customInfo) {
        Logging.i(TAG, "onUserJoin userId: " + userId + " ,userName: " + name + " ,custom_info: "
                + customInfo);
        final NERtcCallback callback = mCallback;
        // The extra-info object is built before routing is decided, so it is created even when
        // neither listener will receive it.
        final NERtcUserJoinExtraInfo neRtcUserJoinExtraInfo = new NERtcUserJoinExtraInfo();
        neRtcUserJoinExtraInfo.customInfo = customInfo;
        if (mChannelCallback != null) {
            runOnListenerThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            invokeChannelUserJoined(NERtcSinkWrapper.this, userId);
                        }
                    }
            );
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            postUserJoined(callback, userId);
                        }
                    }
            );
        }
        // The routing test is repeated here instead of being shared with the first dispatch, so
        // the fields are checked again for the second post.
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserJoinedWithInfo(NERtcSinkWrapper.this, userId, neRtcUserJoinExtraInfo);
                }
            });
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserJoinedWithInfo(callback, userId, neRtcUserJoinExtraInfo);
                }
            });
        }
    }

    static void invokeChannelUserJoined(NERtcSinkWrapper wrapper, long userId) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserJoined(userId);
    }

    static void postUserJoined(NERtcCallback callback, long userId) {
        callback.onUserJoined(userId);
    }

    static void invokeChannelUserJoinedWithInfo(
            NERtcSinkWrapper wrapper, long userId, NERtcUserJoinExtraInfo neRtcUserJoinExtraInfo
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserJoined(userId, neRtcUserJoinExtraInfo);
    }

    static void postUserJoinedWithInfo(
            NERtcCallback callback, long userId, NERtcUserJoinExtraInfo neRtcUserJoinExtraInfo
    ) {
        callback.onUserJoined(userId, neRtcUserJoinExtraInfo);
    }

    /**
     * Like onUserJoin, it posts two tasks: first the plain (userId, reason) form, then the form
     * carrying NERtcUserLeaveExtraInfo. customInfo is not logged.
     */
    @CheckCallback
    @Override
    public void onUserLeave(final long userId, final int reason, String customInfo) {
        Logging.i(TAG, "onUserLeave userId: " + userId + " ,reason: " + reason);
        final NERtcCallback callback = mCallback;
        final NERtcUserLeaveExtraInfo neRtcUserLeaveExtraInfo = new NERtcUserLeaveExtraInfo();
        neRtcUserLeaveExtraInfo.customInfo = customInfo;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserLeave(reason, userId, NERtcSinkWrapper.this);
                }
            });
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserLeave(callback, userId, reason);
                }
            });
        }
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserLeaveWithInfo(
                            NERtcSinkWrapper.this, userId, reason, neRtcUserLeaveExtraInfo
                    );
                }
            });
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postUserLeaveWithInfo(callback, userId, reason, neRtcUserLeaveExtraInfo);
                }
            });
        }
    }

    static void invokeChannelUserLeave(int reason, long userId, NERtcSinkWrapper wrapper) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserLeave(userId, reason);
    }

    static void postUserLeave(NERtcCallback callback, long userId, int reason) {
        callback.onUserLeave(userId, reason);
    }

    private static void invokeChannelUserLeaveWithInfo(
            NERtcSinkWrapper wrapper, long userId, int reason,
            NERtcUserLeaveExtraInfo neRtcUserLeaveExtraInfo
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserLeave(userId, reason, neRtcUserLeaveExtraInfo);
    }

    private static void postUserLeaveWithInfo(
            NERtcCallback callback, long userId, int reason, NERtcUserLeaveExtraInfo neRtcUserLeaveExtraInfo
    ) {
        callback.onUserLeave(userId, reason, neRtcUserLeaveExtraInfo);
    }

    /**
     * Reports a remote user's new received video size, converting the lite stream type on the
     * listener thread. Example: stream 3 at 1280 by 720 arrives as kNERtcVideoStreamTypeSub, 1280,
     * 720.
     */
    @CheckCallback
    @Override
    public void OnVideoReceiveSizeChanged(
            final long userId, final int streamType, final int width, final int height
    ) {
        Logging.i(
                TAG, "onVideoReceiveSizeChanged, userId:" + userId + " , streamType: " + streamType
                        + ", width: " + width + " , height:" + height
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelRemoteVideoSize(
                            NERtcSinkWrapper.this, streamType, userId, width, height
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchRemoteVideoSize(
                            NERtcSinkWrapper.this, streamType, callbackEx, userId, width, height
                    );
                }
            });
        }
    }

    private static void invokeChannelRemoteVideoSize(
            NERtcSinkWrapper wrapper, int streamType, long userId, int width, int height
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onRemoteVideoSizeChanged(
                userId, wrapper.toNeRtcVideoType(streamType), width, height
        );
    }

    static void dispatchRemoteVideoSize(
            NERtcSinkWrapper wrapper, int streamType, NERtcCallbackEx mCallbackEx, long userId,
            int width, int height
    ) {
        mCallbackEx.onRemoteVideoSizeChanged(
                userId, wrapper.toNeRtcVideoType(streamType), width, height
        );
    }

    /**
     * Reports the local render size for one stream. On the main-listener path the type is
     * converted inline in the Runnable.
     */
    @CheckCallback
    @Override
    public void OnLocalVideoRenderSizeChanged(
            final int streamType, final int width, final int height
    ) {
        Logging.i(
                TAG, "OnLocalVideoRenderSizeChanged, streamType:" + streamType + " , width: "
                        + width + ", height: " + height
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelLocalVideoRenderSize(
                            NERtcSinkWrapper.this, streamType, width, height
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    callbackEx.onLocalVideoRenderSizeChanged(
                            toNeRtcVideoType(streamType), width, height
                    );
                }
            });
        }
    }

    static void invokeChannelLocalVideoRenderSize(
            NERtcSinkWrapper wrapper, int streamType, int width, int height
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onLocalVideoRenderSizeChanged(
                wrapper.toNeRtcVideoType(streamType), width, height
        );
    }

    /**
     * Unlike most events, it posts without checking any listener. dispatchUserAudioMute makes the
     * routing decision when the task runs, reading mChannelCallback, mCallbackEx and
     * mIsMainChannel at that moment.
     */
    @CheckCallback
    @Override
    public void onUserAudioMute(final long userId, final boolean mute, final int streamType) {
        Logging.i(
                TAG, "onUserAudioMute userId: " + userId + " ,mute: " + mute + " , streamType:"
                        + streamType
        );
        runOnListenerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        dispatchUserAudioMute(
                                streamType, userId, NERtcSinkWrapper.this, mute
                        );
                    }
                }
        );
    }

    /**
     * Type 0 selects onUserAudioMute and type 1 selects onUserSubStreamAudioMute; any other type
     * produces no callback. The main path needs the extended listener for both types.
     */
    static void dispatchUserAudioMute(
            int streamType, long userId, NERtcSinkWrapper wrapper, boolean mute
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (streamType == 0) {
            if (channelCallback != null) {
                invokeChannelUserAudioMute(streamType, userId, wrapper, mute);
            } else {
                if (wrapper.mCallbackEx != null && wrapper.mIsMainChannel) {
                    wrapper.mCallbackEx.onUserAudioMute(userId, mute);
                }
            }
        } else if (streamType == 1) {
            if (channelCallback != null) {
                invokeChannelUserAudioMute(streamType, userId, wrapper, mute);
            } else if (wrapper.mIsMainChannel && wrapper.mCallbackEx != null) {
                wrapper.mCallbackEx.onUserSubStreamAudioMute(userId, mute);
            }
        }
    }

    /**
     * Re-reads the channel callback and repeats the split by stream type, so it delivers nothing
     * when the callback is null or the type is neither 0 nor 1.
     */
    private static void invokeChannelUserAudioMute(
            int streamType, long userId, NERtcSinkWrapper wrapper, boolean mute
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        if (streamType == 0) {
            channelCallback.onUserAudioMute(userId, mute);
        } else if (streamType == 1) {
            channelCallback.onUserSubStreamAudioMute(userId, mute);
        }
    }

    /**
     * Routing is decided when the event arrives, unlike the audio mute event, and the extended
     * listener is captured as a snapshot.
     */
    @CheckCallback
    @Override
    public void onUserVideoMute(final long userId, final boolean mute, final int streamType) {
        Logging.i(
                TAG, "onUserVideoMute userId: " + userId + " ,mute: " + mute + " ,streamType: "
                        + streamType
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserVideoMute(streamType, userId, NERtcSinkWrapper.this, mute);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchUserVideoMute(
                            NERtcSinkWrapper.this, streamType, callbackEx, userId, mute
                    );
                }
            });
        }
    }

    /**
     * For lite stream 2 the listener first gets the untyped onUserVideoMute(userId, mute) and then
     * the typed overload; other streams get only the typed call. Example: stream 4 yields
     * onUserVideoMute(kNERtcVideoStreamTypeThird, userId, mute).
     */
    private static void dispatchUserVideoMute(
            NERtcSinkWrapper wrapper, int streamType, NERtcCallbackEx mCallbackEx, long userId,
            boolean mute
    ) {
        if (streamType == 2) {
            mCallbackEx.onUserVideoMute(userId, mute);
        }
        mCallbackEx.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
    }

    /**
     * Channel form of the same two-step delivery. The untyped call is made only for stream 2.
     */
    static void invokeChannelUserVideoMute(
            int streamType, long userId, NERtcSinkWrapper wrapper, boolean mute
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        if (streamType == 2) {
            channelCallback.onUserVideoMute(userId, mute);
        }
        channelCallback.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
    }

    /**
     * Posts without checking any listener. dispatchUserAudioStart decides the route on the
     * listener thread from the current fields.
     */
    @CheckCallback
    @Override
    public void onUserAudioStart(final long userId, final boolean mute, final int streamType) {
        Logging.i(
                TAG, "onUserAudioStart userId: " + userId + " ,mute: " + mute + " , streamType:"
                        + streamType
        );
        runOnListenerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        dispatchUserAudioStart(streamType, userId, NERtcSinkWrapper.this, mute);
                    }
                }
        );
    }

    /**
     * When mute is true and the needed listener exists, the start is followed by a mute call, so a
     * user who starts muted is reported as started and then muted. On the main path type 0 needs
     * only mCallback for the start but mCallbackEx for the mute, while type 1 needs mCallbackEx
     * for both.
     */
    static void dispatchUserAudioStart(
            int streamType, long userId, NERtcSinkWrapper wrapper, boolean mute
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback != null) {
            if (streamType == 0) {
                channelCallback.onUserAudioStart(userId);
                if (mute) {
                    channelCallback.onUserAudioMute(userId, mute);
                }
            } else if (streamType == 1) {
                channelCallback.onUserSubStreamAudioStart(userId);
                if (mute) {
                    channelCallback.onUserSubStreamAudioMute(userId, mute);
                }
            }
        } else if (wrapper.mCallback != null && wrapper.mIsMainChannel) {
            if (streamType == 0) {
                wrapper.mCallback.onUserAudioStart(userId);
                if (wrapper.mCallbackEx != null && mute) {
                    wrapper.mCallbackEx.onUserAudioMute(userId, mute);
                }
            } else if (wrapper.mCallbackEx != null && streamType == 1) {
                wrapper.mCallbackEx.onUserSubStreamAudioStart(userId);
                if (mute) {
                    wrapper.mCallbackEx.onUserSubStreamAudioMute(userId, mute);
                }
            }
        }
    }

    /**
     * Converts the lite stream type with LiteHelper.getAudioStreamTypeFromLite, an audio
     * conversion separate from toNeRtcVideoType.
     */
    @CheckCallback
    @Override
    public void onLocalAudioFirstPacketSent(final int streamType) {
        Logging.i(TAG, "onLocalAudioFirstPacketSent streamType: " + streamType);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelLocalAudioFirstPacket(NERtcSinkWrapper.this, streamType);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postLocalAudioFirstPacketSent(callbackEx, streamType);
                }
            });
        }
    }

    static void invokeChannelLocalAudioFirstPacket(
            NERtcSinkWrapper wrapper, int streamType
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onLocalAudioFirstPacketSent(
                LiteHelper.getAudioStreamTypeFromLite(streamType)
        );
    }

    private static void postLocalAudioFirstPacketSent(
            NERtcCallbackEx mCallbackEx, int streamType
    ) {
        mCallbackEx.onLocalAudioFirstPacketSent(LiteHelper.getAudioStreamTypeFromLite(streamType));
    }

    /**
     * streamType is only logged. The listener receives userId alone, so first data on different
     * audio streams of one user cannot be told apart there.
     */
    @CheckCallback
    @Override
    public void onUserFirstAudioDataReceived(final long userId, final int streamType) {
        Logging.i(
                TAG, "onUserFirstAudioDataReceived userId: " + userId + " ,streamType: "
                        + streamType
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelFirstAudioData(
                            NERtcSinkWrapper.this, userId
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postFirstAudioDataReceived(callbackEx, userId);
                }
            });
        }
    }

    static void invokeChannelFirstAudioData(
            NERtcSinkWrapper wrapper, long userId
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onFirstAudioDataReceived(userId);
    }

    static void postFirstAudioDataReceived(NERtcCallbackEx callbackEx, long userId) {
        callbackEx.onFirstAudioDataReceived(userId);
    }

    /**
     * As with first audio data, the stream type stays in the log and only userId is forwarded.
     */
    @CheckCallback
    @Override
    public void onUserFirstAudioFrameDecoded(final long userId, final int streamType) {
        Logging.i(
                TAG, "onUserFirstAudioFrameDecoded userId: " + userId + " ,streamType: "
                        + streamType
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelFirstAudioFrameDecoded(NERtcSinkWrapper.this, userId);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postFirstAudioFrameDecoded(callbackEx, userId);
                }
            });
        }
    }

    static void invokeChannelFirstAudioFrameDecoded(
            NERtcSinkWrapper wrapper, long userId
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onFirstAudioFrameDecoded(userId);
    }

    static void postFirstAudioFrameDecoded(NERtcCallbackEx callbackEx, long userId) {
        callbackEx.onFirstAudioFrameDecoded(userId);
    }

    /**
     * Posts without checking any listener. Type 0 goes to the base listener's onUserAudioStop and
     * type 1 to the extended onUserSubStreamAudioStop; other types produce no callback.
     */
    @CheckCallback
    @Override
    public void onUserAudioStop(final long userId, final int streamType) {
        Logging.i(TAG, "onUserAudioStop userId: " + userId + " , streamType:" + streamType);
        runOnListenerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        dispatchUserAudioStop(streamType, userId, NERtcSinkWrapper.this);
                    }
                }
        );
    }

    static void dispatchUserAudioStop(
            int streamType, long userId, NERtcSinkWrapper wrapper
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (streamType == 0) {
            if (channelCallback != null) {
                channelCallback.onUserAudioStop(userId);
            } else if (wrapper.mCallback != null && wrapper.mIsMainChannel) {
                wrapper.mCallback.onUserAudioStop(userId);
            }
        } else if (streamType == 1) {
            if (channelCallback != null) {
                channelCallback.onUserSubStreamAudioStop(userId);
            } else if (wrapper.mCallbackEx != null && wrapper.mIsMainChannel) {
                wrapper.mCallbackEx.onUserSubStreamAudioStop(userId);
            }
        }
    }

    /**
     * The quality value is forwarded as onLastmileQuality, untranslated, and only to the extended
     * listener.
     */
    @CheckCallback
    @Override
    public void onProbeNetworkQuality(final int quality) {
        Logging.i(TAG, "onProbeNetworkQuality, quality:" + quality);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postProbeNetworkQuality(callbackEx, quality);
                }
            });
        }
    }

    private static void postProbeNetworkQuality(NERtcCallbackEx callbackEx, int quality) {
        callbackEx.onLastmileQuality(quality);
    }

    /**
     * Delivered through the base listener's onClientRoleChange, so role changes also reach
     * listeners without the extended interface. Both roles pass through unchanged.
     */
    @CheckCallback
    @Override
    public void onUserRoleChanged(final int oldRole, final int newRole) {
        Logging.i(TAG, "onUserRoleChanged, oldRole:" + oldRole + ", newRole:" +
                newRole);
        final NERtcCallback callback = mCallback;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelClientRole(NERtcSinkWrapper.this, oldRole, newRole);
                }
            });
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postClientRoleChange(callback, oldRole, newRole);
                }
            });
        }
    }

    static void invokeChannelClientRole(
            NERtcSinkWrapper wrapper, int oldRole, int newRole
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onClientRoleChange(oldRole, newRole);
    }

    private static void postClientRoleChange(NERtcCallback callback, int oldRole, int newRole) {
        callback.onClientRoleChange(oldRole, newRole);
    }

    /**
     * Goes to the base listener. The reason code is forwarded untranslated on either route.
     */
    @CheckCallback
    @Override
    public void onDisconnect(final int reason) {
        Logging.i(TAG, "onDisconnect reason: " + reason);
        final NERtcCallback callback = mCallback;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelDisconnect(NERtcSinkWrapper.this, reason);
                }
            });
        } else if (callback != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postDisconnect(callback, reason);
                }
            });
        }
    }

    static void invokeChannelDisconnect(
            NERtcSinkWrapper wrapper, int reason
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onDisconnect(reason);
    }

    static void postDisconnect(NERtcCallback callback, int reason) {
        callback.onDisconnect(reason);
    }

    /**
     * Both flags pass straight to onMediaRightChange on whichever listener the routing picks.
     */
    @CheckCallback
    @Override
    public void onMediaRightDidChanged(final boolean isAudioBannedByServer,
                                       final boolean isVideoBannedByServer) {
        Logging.i(
                TAG, "onMediaRightDidChanged, isAudioBannedByServer:" + isAudioBannedByServer
                        + ", isVideoBannedByServer:" + isVideoBannedByServer
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelMediaRightChange(
                            NERtcSinkWrapper.this, isAudioBannedByServer, isVideoBannedByServer
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postMediaRightChange(callbackEx, isAudioBannedByServer, isVideoBannedByServer);
                }
            });
        }
    }

    static void invokeChannelMediaRightChange(
            NERtcSinkWrapper wrapper, boolean isAudioBannedByServer, boolean isVideoBannedByServer
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onMediaRightChange(isAudioBannedByServer, isVideoBannedByServer);
    }

    static void postMediaRightChange(
            NERtcCallbackEx callbackEx, boolean isAudioBannedByServer, boolean isVideoBannedByServer
    ) {
        callbackEx.onMediaRightChange(isAudioBannedByServer, isVideoBannedByServer);
    }

    /**
     * Not logged. The message text is forwarded unchanged with the sender's userId.
     */
    @CheckCallback
    @Override
    public void onReceiveSEIMessage(final long userId, final String seiMessage) {
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelRecvSEIMsg(NERtcSinkWrapper.this, userId, seiMessage);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postRecvSEIMsg(callbackEx, userId, seiMessage);
                }
            });
        }
    }

    static void invokeChannelRecvSEIMsg(
            NERtcSinkWrapper wrapper, long userId, String seiMessage
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onRecvSEIMsg(userId, seiMessage);
    }

    static void postRecvSEIMsg(NERtcCallbackEx callbackEx, long userId, String seiMessage) {
        callbackEx.onRecvSEIMsg(userId, seiMessage);
    }

    /**
     * Sent only to the extended listener, skipping channel routing. The helper maps stream 2 to
     * main and every other value to sub, a narrower mapping than toNeRtcVideoType, so stream 4 is
     * reported as sub here.
     */
    @CheckCallback
    @Override
    public void onLocalVideoEncoderWatermarkState(int streamType, int state) {
        Logging.i(
                TAG, "onLocalVideoEncoderWatermarkState, streamType:" + streamType + ", state: "
                        + state
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postLocalVideoWatermarkState(callbackEx, streamType, state);
                }
            });
        }
    }

    private static void postLocalVideoWatermarkState(
            NERtcCallbackEx callbackEx, int streamType, int state
    ) {
        callbackEx.onLocalVideoWatermarkState(
                streamType == 2 ? NERtcVideoStreamType.kNERtcVideoStreamTypeMain : NERtcVideoStreamType.kNERtcVideoStreamTypeSub, state
        );
    }

    /**
     * Only logs the switch result; no listener is notified of it.
     */
    @CheckCallback
    @Override
    public void onSwitchChannel(String channel, int result, String method) {
        Logging.i(
                TAG, "onSwitchChannel, channelName:" + channel + ", result:" + result + ", errMsg:"
                        + method
        );
    }

    // Lite stream types 2..5 map to main, sub, third and fourth; anything else is main
    private NERtcVideoStreamType toNeRtcVideoType(int streamType) {
        NERtcVideoStreamType type = NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
        switch (streamType) {
            case 2:
                type = NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
                break;
            case 3:
                type = NERtcVideoStreamType.kNERtcVideoStreamTypeSub;
                break;
            case 4:
                type = NERtcVideoStreamType.kNERtcVideoStreamTypeThird;
                break;
            case 5:
                type = NERtcVideoStreamType.kNERtcVideoStreamTypeFourth;
                break;
        }
        return type;
    }

    /**
     * Stream 2 also triggers the untyped overload before the typed one. Other streams get only the
     * typed call, with the converted stream type.
     */
    @CheckCallback
    @Override
    public void onUserFirstVideoDataReceived(final long userId, final int streamType) {
        Logging.i(
                TAG,
                "onUserFirstVideoDataReceived userId: " + userId + " ,streamType: " + streamType
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelFirstVideoData(streamType, userId, NERtcSinkWrapper.this);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchFirstVideoData(
                            NERtcSinkWrapper.this, streamType, callbackEx, userId
                    );
                }
            });
        }
    }

    static void invokeChannelFirstVideoData(
            int streamType, long userId, NERtcSinkWrapper wrapper
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        if (streamType == 2) {
            channelCallback.onFirstVideoDataReceived(userId);
        }
        channelCallback.onFirstVideoDataReceived(
                wrapper.toNeRtcVideoType(streamType), userId
        );
    }

    static void dispatchFirstVideoData(
            NERtcSinkWrapper wrapper, int streamType, NERtcCallbackEx mCallbackEx, long userId
    ) {
        if (streamType == 2) {
            mCallbackEx.onFirstVideoDataReceived(userId);
        }
        mCallbackEx.onFirstVideoDataReceived(
                wrapper.toNeRtcVideoType(streamType), userId
        );
    }

    /**
     * Derives one videoProfile for all listener calls: 6 for fake video, otherwise whatever
     * LiteEngineCenter.getBestVideoProfileType returns for the width and height. Stream 2 then
     * posts the untyped main start and stream 3 the sub-stream start. Every stream type also posts
     * the typed start, so streams 2 and 3 reach the listener in both forms.
     */
    @CheckCallback
    @Override
    public void onUserVideoStart(
            final long userId, final int width, final int height,
            final boolean mute, final int streamType, final boolean isFakeVideo
    ) {
        Logging.i(TAG, "onUserVideoStart userId: " + userId + " ,width: " + width + " ,height: " +
                height + " ,mute: " + mute + " ,streamType: " + streamType + " ,isFakeVideo: " + isFakeVideo
        );

        final int videoProfile = isFakeVideo ? 6 : LiteEngineCenter.getBestVideoProfileType(
                width, height
        );
        // The untyped main-stream branch uses the base mCallback, while the sub-stream and typed
        // branches need mCallbackEx.
        if (streamType == 2) {
            final NERtcCallback callback = mCallback;
            if (mChannelCallback != null) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        invokeChannelUserVideoStart(
                                NERtcSinkWrapper.this, userId, videoProfile, mute, streamType
                        );
                    }
                });
            } else if (callback != null && mIsMainChannel) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchCallbackUserVideoStart(
                                NERtcSinkWrapper.this, callback, userId, videoProfile, mute,
                                streamType
                        );
                    }
                });
            }
        } else if (streamType == 3) {
            final NERtcCallbackEx callbackEx = mCallbackEx;
            if (mChannelCallback != null) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        invokeChannelSubStreamVideoStart(
                                NERtcSinkWrapper.this, userId, videoProfile, mute, streamType
                        );
                    }
                });
            } else if (callbackEx != null && mIsMainChannel) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchUserSubStreamVideoStart(
                                NERtcSinkWrapper.this, callbackEx, userId, videoProfile, mute,
                                streamType
                        );
                    }
                });
            }
        }
        // Runs for every stream type, after whichever task was queued above. When the tasks are
        // posted to a handler, they run in that order.
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserVideoStartWithType(
                            NERtcSinkWrapper.this, userId, streamType, videoProfile, mute
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchUserVideoStart(
                            NERtcSinkWrapper.this, callbackEx, userId, streamType, videoProfile,
                            mute
                    );
                }
            });
        }
    }

    /**
     * Sub-stream start follows up with only the typed mute call, not the untyped one.
     */
    static void invokeChannelSubStreamVideoStart(
            NERtcSinkWrapper wrapper, long userId, int videoProfile, boolean mute, int streamType
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserSubStreamVideoStart(userId, videoProfile);
        if (mute) {
            channelCallback.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
        }
    }

    /**
     * With mute set, both mute overloads follow the typed start. For stream 2,
     * dispatchCallbackUserVideoStart also sends both, so a muted main stream receives mute calls
     * from both tasks.
     */
    static void dispatchUserVideoStart(
            NERtcSinkWrapper wrapper, NERtcCallbackEx mCallbackEx, long userId, int streamType,
            int videoProfile, boolean mute
    ) {
        mCallbackEx.onUserVideoStart(
                userId, wrapper.toNeRtcVideoType(streamType), videoProfile
        );
        if (mute && wrapper.mCallbackEx != null) {
            wrapper.mCallbackEx.onUserVideoMute(userId, mute);
            wrapper.mCallbackEx.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
        }
    }

    /**
     * Channel form of the typed start. It is followed by both mute overloads when mute is true.
     */
    static void invokeChannelUserVideoStartWithType(
            NERtcSinkWrapper wrapper, long userId, int streamType, int videoProfile, boolean mute
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserVideoStart(userId, wrapper.toNeRtcVideoType(streamType), videoProfile);
        if (mute) {
            channelCallback.onUserVideoMute(userId, mute);
            channelCallback.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
        }
    }

    static void dispatchUserSubStreamVideoStart(
            NERtcSinkWrapper wrapper, NERtcCallbackEx mCallbackEx, long userId, int videoProfile,
            boolean mute, int streamType
    ) {
        mCallbackEx.onUserSubStreamVideoStart(userId, videoProfile);
        if (mute) {
            mCallbackEx.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
        }
    }

    /**
     * Channel side of sub-stream stop. It is used only for lite stream 3.
     */
    static void invokeChannelSubStreamVideoStop(NERtcSinkWrapper wrapper, long userId) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserSubStreamVideoStop(userId);
    }

    /**
     * The start goes to the base listener, but the mute follow-ups need the extended field, so a
     * listener with only the base interface gets the start without a mute call.
     */
    static void dispatchCallbackUserVideoStart(
            NERtcSinkWrapper wrapper, NERtcCallback mCallback, long userId, int videoProfile,
            boolean mute, int streamType
    ) {
        mCallback.onUserVideoStart(userId, videoProfile);
        if (mute && wrapper.mCallbackEx != null) {
            wrapper.mCallbackEx.onUserVideoMute(userId, mute);
            wrapper.mCallbackEx.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
        }
    }

    /**
     * Channel form of the untyped main-stream start. Like the main-listener form, it follows up
     * with both mute overloads.
     */
    static void invokeChannelUserVideoStart(
            NERtcSinkWrapper wrapper, long userId, int videoProfile, boolean mute, int streamType
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserVideoStart(userId, videoProfile);
        if (mute) {
            channelCallback.onUserVideoMute(userId, mute);
            channelCallback.onUserVideoMute(wrapper.toNeRtcVideoType(streamType), userId, mute);
        }
    }

    /**
     * Mirrors onUserVideoStart: streams 2 and 3 first post their untyped stop, then every stream
     * posts the typed onUserVideoStop(userId, type).
     */
    @CheckCallback
    @Override
    public void onUserVideoStop(final long userId, final int streamType) {
        Logging.i(
                TAG,
                "onUserVideoStop userId: " + userId + " ,streamType: " + streamType
        );
        if (streamType == 2) {
            final NERtcCallback callback = mCallback;
            if (mChannelCallback != null) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        invokeChannelUserVideoStop(NERtcSinkWrapper.this, userId);
                    }
                });
            } else if (callback != null && mIsMainChannel) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        postUserVideoStop(callback, userId);
                    }
                });
            }
        } else if (streamType == 3) {
            final NERtcCallbackEx callbackEx = mCallbackEx;
            if (mChannelCallback != null) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        invokeChannelSubStreamVideoStop(NERtcSinkWrapper.this, userId);
                    }
                });
            } else if (callbackEx != null && mIsMainChannel) {
                runOnListenerThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchUserSubStreamVideoStop(NERtcSinkWrapper.this, callbackEx, userId);
                    }
                });
            }
        }
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelUserVideoStopWithType(streamType, userId, NERtcSinkWrapper.this);
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchUserVideoStop(NERtcSinkWrapper.this, streamType, callbackEx, userId);
                }
            });
        }
    }

    /**
     * Typed stop for the channel listener, converting the lite stream type when the task runs.
     */
    static void invokeChannelUserVideoStopWithType(
            int streamType, long userId, NERtcSinkWrapper wrapper
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserVideoStop(userId, wrapper.toNeRtcVideoType(streamType));
    }

    static void invokeChannelUserVideoStop(NERtcSinkWrapper wrapper, long userId) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        channelCallback.onUserVideoStop(userId);
    }

    static void postUserVideoStop(NERtcCallback callback, long userId) {
        callback.onUserVideoStop(userId);
    }

    static void dispatchUserSubStreamVideoStop(
            NERtcSinkWrapper wrapper, NERtcCallbackEx mCallbackEx, long userId
    ) {
        mCallbackEx.onUserSubStreamVideoStop(userId);
    }

    /**
     * Typed stop for the extended main listener. Unmapped stream types are reported as main.
     */
    static void dispatchUserVideoStop(
            NERtcSinkWrapper wrapper, int streamType, NERtcCallbackEx mCallbackEx, long userId
    ) {
        mCallbackEx.onUserVideoStop(userId, wrapper.toNeRtcVideoType(streamType));
    }

    /**
     * Same two-form pattern as first video data. Stream 2 gets the untyped overload with width and
     * height before the typed one.
     */
    @CheckCallback
    @Override
    public void onUserFirstVideoFrameDecoded(
            final long userId, final int streamType, final int width, final int height
    ) {
        Logging.i(
                TAG,
                "onUserFirstVideoFrameDecoded userId: " + userId + " ,streamType: " + streamType
                        + " ,width: " + width + " ,height: " + height
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    invokeChannelFirstVideoFrameDecoded(
                            streamType, userId, width, height, NERtcSinkWrapper.this
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    dispatchFirstVideoFrameDecoded(
                            NERtcSinkWrapper.this, streamType, callbackEx, userId, width, height
                    );
                }
            });
        }

    }

    private static void invokeChannelFirstVideoFrameDecoded(
            int streamType, long userId, int width, int height, NERtcSinkWrapper wrapper
    ) {
        NERtcChannelCallback channelCallback = wrapper.mChannelCallback;
        if (channelCallback == null) {
            return;
        }
        if (streamType == 2) {
            channelCallback.onFirstVideoFrameDecoded(userId, width, height);
        }
        channelCallback.onFirstVideoFrameDecoded(
                wrapper.toNeRtcVideoType(streamType), userId, width, height
        );
    }

    /**
     * Main-listener form of the two-step delivery, taking the captured listener rather than the
     * field.
     */
    static void dispatchFirstVideoFrameDecoded(
            NERtcSinkWrapper wrapper, int streamType, NERtcCallbackEx mCallbackEx, long userId,
            int width, int height
    ) {
        if (streamType == 2) {
            mCallbackEx.onFirstVideoFrameDecoded(userId, width, height);
        }
        mCallbackEx.onFirstVideoFrameDecoded(
                wrapper.toNeRtcVideoType(streamType), userId, width, height
        );
    }

    /**
     * timeStamp is logged under the label elapsedTime and forwarded unchanged. Both branches call
     * the listener inline in the Runnable, and the channel branch reads the mChannelCallback field
     * when the task runs.
     */
    @CheckCallback
    @Override
    public void onUserFirstVideoFrameRender(
            final long userId, final int streamType, final int width, final int height,
            final long timeStamp
    ) {
        Logging.i(
                TAG, "onUserFirstVideoFrameRender, userId:" + userId + ", streamType:" + streamType
                        + ", width:" + width + ", height:" + height + ", elapsedTime:" + timeStamp
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    mChannelCallback.onFirstVideoFrameRender(
                            userId, toNeRtcVideoType(streamType), width, height, timeStamp
                    );
                }
            });
        } else if (callbackEx != null && mIsMainChannel) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    callbackEx.onFirstVideoFrameRender(
                            userId, toNeRtcVideoType(streamType), width, height, timeStamp
                    );
                }
            });
        }

    }

    /**
     * Playback-streaming events go only to the extended listener. The helper takes errorCode
     * before streamId, and its listener call puts streamId first again.
     */
    @CheckCallback
    @Override
    public void onPlayStreamingStarted(final String streamId, final int errorCode) {
        Logging.i(TAG, "onPlayStreamingStarted, streamId:" + streamId + " reason:" + errorCode);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postPlayStreamingStarted(callbackEx, errorCode, streamId);
                }
            });
        }
    }

    static void postPlayStreamingStarted(
            NERtcCallbackEx callbackEx, int errorCode, String streamId
    ) {
        callbackEx.onPlayStreamingStarted(streamId, errorCode);
    }

    /**
     * Same argument reordering as the start event: the helper receives errorCode first and the
     * listener receives streamId first.
     */
    @CheckCallback
    @Override
    public void onPlayStreamingStopped(final String streamId, final int errorCode) {
        Logging.i(TAG, "onPlayStreamingStopped, streamId:" + streamId + " reason:" + errorCode);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postPlayStreamingStopped(callbackEx, errorCode, streamId);
                }
            });
        }
    }

    static void postPlayStreamingStopped(
            NERtcCallbackEx callbackEx, int errorCode, String streamId
    ) {
        callbackEx.onPlayStreamingStopped(streamId, errorCode);
    }

    /**
     * Reports that a played stream is reconnecting, with the same argument order handling as the
     * start and stop events.
     */
    @CheckCallback
    @Override
    public void onPlayStreamingReconnecting(final String streamId, final int errorCode) {
        Logging.i(
                TAG, "onPlayStreamingReconnecting, streamId:" + streamId + " reason:" + errorCode
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postPlayStreamingReconnecting(callbackEx, errorCode, streamId);
                }
            });
        }
    }

    static void postPlayStreamingReconnecting(
            NERtcCallbackEx callbackEx, int errorCode, String streamId
    ) {
        callbackEx.onPlayStreamingReconnecting(streamId, errorCode);
    }

    /**
     * Carries only the stream id. It is posted only when an extended listener exists.
     */
    @CheckCallback
    @Override
    public void onPlayStreamingReconnectedSuccess(final String streamId) {
        Logging.i(TAG, "onPlayStreamingReconnectedSuccess, streamId:" + streamId);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postPlayStreamingReconnectedSuccess(callbackEx, streamId);
                }
            });
        }
    }

    private static void postPlayStreamingReconnectedSuccess(
            NERtcCallbackEx callbackEx, String streamId
    ) {
        callbackEx.onPlayStreamingReconnectedSuccess(streamId);
    }

    /**
     * The SEI message text is written to the log in full before posting. The listener is called
     * inline in the Runnable.
     */
    @CheckCallback
    @Override
    public void onPlayStreamingReceiveSeiMessage(final String streamId, final String message) {
        Logging.i(
                TAG,
                "onPlayStreamingReceiveSeiMessage, streamId:" + streamId + " " +
                        "message:" + message
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    callbackEx.onPlayStreamingReceiveSeiMessage(streamId, message);
                }
            });
        }
    }

    /**
     * Builds a LastmileProbeResult from the lite report. type becomes state as a short and rtt is
     * narrowed to int. Each direction is filled only when the lite side supplied it, and is left
     * null otherwise. A null lite result still posts, so the listener receives null.
     */
    @CheckCallback
    @Override
    public void onProbeResult(final LiteSDKProbeResult result) {
        Logging.i(TAG, "onProbeResult, result:" + result);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            LastmileProbeResult report = null;
            if (result != null) {
                report = new LastmileProbeResult();
                report.state = (short) result.type;
                report.rtt = (int) result.rtt;
                if (result.upLinkResult != null) {
                    report.uplinkReport = new LastmileProbeResult.LastmileProbeOneWayResult();
                    LiteSDKProbeResultOfLink liteSDKProbeResultOfLink = result.upLinkResult;
                    report.uplinkReport.packetLossRate = (int) liteSDKProbeResultOfLink.packetLossRate;
                    // The cast binds before the multiplication: the lite bandwidth is narrowed to
                    // int first and then multiplied by 1000, so 512 becomes 512000, and any
                    // fractional part is dropped before scaling.
                    report.uplinkReport.availableBandwidth = (int) liteSDKProbeResultOfLink.availableBandwidth * 1000;
                    report.uplinkReport.jitter = (int) liteSDKProbeResultOfLink.jitter;
                }
                if (result.downLinkResult != null) {
                    report.downlinkReport = new LastmileProbeResult.LastmileProbeOneWayResult();
                    LiteSDKProbeResultOfLink liteSDKProbeResultOfLink = result.downLinkResult;
                    report.downlinkReport.packetLossRate = (int) liteSDKProbeResultOfLink.packetLossRate;
                    report.downlinkReport.availableBandwidth = (int) liteSDKProbeResultOfLink.availableBandwidth * 1000;
                    report.downlinkReport.jitter = (int) liteSDKProbeResultOfLink.jitter;
                }
            }
            if (report != null) {
                Logging.i(TAG, "onProbeResult, final result:" + report);
            }
            // A final copy is needed because report is assigned more than once, so it cannot be
            // captured by the anonymous Runnable.
            LastmileProbeResult finalReport = report;
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postLastmileProbeResult(callbackEx, finalReport);
                }
            });
        }
    }

    private static void postLastmileProbeResult(
            NERtcCallbackEx callbackEx, LastmileProbeResult finalReport
    ) {
        callbackEx.onLastmileProbeResult(finalReport);
    }

    /**
     * Stores the base listener, derives mCallbackEx with instanceof and records the main-channel
     * flag in one step; passing null clears both listener fields. Tasks already posted keep the
     * listener they captured, except the audio mute, start and stop events, which read the fields
     * when they run.
     */
    public void setCallback(NERtcCallback callback, boolean isMainChannel) {
        this.mCallback = callback;
        this.mCallbackEx = mCallback instanceof NERtcCallbackEx ? (NERtcCallbackEx) mCallback : null;
        this.mIsMainChannel = isMainChannel;
    }

    /**
     * A null handler restores a main-looper handler instead of being stored, so
     * runOnListenerThread keeps a target after this call.
     */
    public void setCallbackHandler(Handler handler) {
        Logging.i(TAG, "setListenerHandler, listenerHandler : " + handler);
        if (handler == null) {
            this.mCallbackListener = new Handler(Looper.getMainLooper());
        } else {
            this.mCallbackListener = handler;
        }
    }

    public boolean isMainChannel() {
        return mIsMainChannel;
    }

    /**
     * Sent only to the extended listener, with type and data both written to the log.
     */
    @Override
    public void onAiData(final String type, final String data) {
        Logging.i(TAG, "onAiData, type:" + type + " , data: " + data);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx != null) {
            runOnListenerThread(new Runnable() {
                @Override
                public void run() {
                    postAiData(callbackEx, type, data);
                }
            });
        }
    }

    private static void postAiData(NERtcCallbackEx callbackEx, String type, String data) {
        callbackEx.onAiData(type, data);
    }

    /**
     * The one event that does not go through runOnListenerThread: the observer is called
     * synchronously on the calling thread, and nothing happens when no observer is set.
     */
    @CheckCallback
    @Override
    public void onAudioHasHowling(boolean howlingTag) {
        if (mAudioProcessObserver != null) {
            mAudioProcessObserver.onAudioHasHowling(howlingTag);
        }
    }

    /**
     * Only the count is logged. The array and count are handed to the listener as received; the
     * code does not compare count with the array's length.
     */
    @CheckCallback
    @Override
    public void onAsrCaptionResult(final NERtcAsrCaptionResult[] result, final int count) {
        Logging.i(TAG, "onAsrCaptionResult, resultCount:" + count);
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }
        runOnListenerThread(() -> postAsrCaptionResult(callbackEx, result, count));
    }

    private static void postAsrCaptionResult(
            NERtcCallbackEx callbackEx, NERtcAsrCaptionResult[] result, int count
    ) {
        callbackEx.onAsrCaptionResult(result, count);
    }

    /**
     * Logs the state, code and message, then forwards all three unchanged to the extended
     * listener.
     */
    @CheckCallback
    @Override
    public void onAsrCaptionStateChanged(int asr_state, int code, String message) {
        Logging.i(
                TAG, "onAsrCaptionStateChanged, asr_state:" + asr_state + ", code:" + code
                        + ", message:" + message
        );
        final NERtcCallbackEx callbackEx = mCallbackEx;
        if (callbackEx == null) {
            return;
        }
        runOnListenerThread(new Runnable() {
            @Override
            public void run() {
                postAsrCaptionStateChanged(callbackEx, asr_state, code, message);
            }
        });
    }

    static void postAsrCaptionStateChanged(
            NERtcCallbackEx callbackEx, int asr_state, int code, String message
    ) {
        callbackEx.onAsrCaptionStateChanged(asr_state, code, message);
    }

    /**
     * Takes effect from the next onAudioHasHowling call; null stops howling reports.
     */
    public void setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {

        this.mAudioProcessObserver = audioProcessObserver;
    }

    /**
     * A non-null channel callback diverts every routed event to itself, including on the main
     * channel. The invoke helpers re-read this field when their task runs and skip delivery if it
     * has been cleared.
     */
    public void setChannelCallback(NERtcChannelCallback callback) {
        mChannelCallback = callback;
    }

    /**
     * Wraps one listener invocation so that reportNotifyEvent can time it.
     */
    public interface ReportNotifyTask {
        void reportEvent();
    }

    /**
     * Runs the task synchronously and takes nanoTime readings before it and after the main-channel
     * lookup, then reports the difference under functionName through NERtcCore's main channel.
     * Without a main channel the listener still runs and only the report is skipped. A non-zero
     * report result is logged as a warning. Example: a listener taking 2 ms reports about 2000000.
     */
    private void reportNotifyEvent(String functionName, ReportNotifyTask eventTask) {
        long start = System.nanoTime();
        // core call controller function
        eventTask.reportEvent();
        RtcChannelImpl channel = NERtcCore.getInstance().getMainChannel();
        if (channel == null) {
            return;
        }
        long dur = System.nanoTime() - start;
        int err = channel.reportNotifyConsEvent(functionName, dur);
        if (err != 0) {
            Logging.w(TAG, "report failed, ret ： " + err);
        }
    }

    /**
     * Compares the current thread's looper with the handler's. On the same looper the task runs
     * immediately, before the caller returns; otherwise post queues it, and it runs later in order
     * with other posts to that handler. A null handler logs a warning and drops the task.
     */
    private void runOnListenerThread(Runnable task) {
        Handler handler = mCallbackListener;
        if (handler == null) {
            Logging.w(TAG, "handler is null !!!");
            return;
        }
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}
