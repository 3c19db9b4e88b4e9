/*
 * Singleton NERtcLinkEngine that owns one LiteLinkEngine and forwards direct-call requests to it.
 * init stores the app callback and creates the engine on the UI thread, then wires the shared
 * sinkWrapper so engine events reach that callback. directCallStartCall validates and converts the
 * caller's parameters; directCallHangup and release act on the same engine. The field linkEngine
 * is null before init succeeds and after release, and calls made then return 2. Other codes: 0
 * success, 1 engine creation or initialization failed, 4 bad argument.
 */
package com.netease.lava.nertc.pstn;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import com.netease.lava.nertc.sdk.NERtcLinkEngine;
import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.LiteLinkEngine;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.pstn.LinkEngineDirectCallParam;
import com.netease.yunxin.lite.model.pstn.LinkEngineParameter;
import com.netease.yunxin.lite.util.NativeLibLoader;
import com.netease.yunxin.lite.util.SystemInformation;
import com.netease.yunxin.lite.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pstn 实现类
 */
public class NERtcPstnImpl extends NERtcLinkEngine {
    private static final String TAG = "NERtcPstnImpl";

    /**
     * Set by init before the engine is built, because initPstn reports it and hands it to
     * sinkWrapper.
     */
    private NERtcLinkEngineCallback mCallback;
    /**
     * One wrapper for the life of the singleton. Every engine initPstn creates gets it as its
     * event sink, and it keeps its callback across release.
     */
    private final NERtcLinkSinkWrapper sinkWrapper = new NERtcLinkSinkWrapper();
    private LiteLinkEngine linkEngine;

    /**
     * 获取 rtc 主频道的 session，无主频道时返回空 session
     */
    private LiteSDKSessionInfo getRtcSessionConfig() {
        RtcChannelImpl channel = NERtcCore.getInstance().getMainChannel();
        if (channel == null) {
            return new LiteSDKSessionInfo();
        }
        return channel.getRoomSessionInfo();
    }

    /**
     * 引擎初始化
     * @return int 错误码， 0 表示成功
     */
    private int initPstn() {
        Logging.i(TAG, "initPstn");
        LiteSDKEngineConfig engineConfig = new LiteSDKEngineConfig();
        engineConfig.mode = 2;
        linkEngine = LiteEngineCenter.createLinkEngine(engineConfig,
                sinkWrapper);
        if (linkEngine != null) {
            // On a nonzero result, the half-built engine is destroyed and the field is reset, so a
            // later init starts over; initPstn then returns 1.
            int ret = linkEngine.initialize(new LinkEngineParameter());
            if (ret != 0) {
                LiteEngineCenter.destroyLinkEngine(linkEngine);
                linkEngine = null;
                return 1;
            }
            //同步rtc session
            linkEngine.setSessionConfig(getRtcSessionConfig());
            // 上报链路引擎api消息
            JSONObject data = new JSONObject();
            try {
                // Reports the text "null" when no callback is set. A JSON failure is only logged,
                // and the event is still reported with whatever data was added.
                data.put("context_delegate",
                        null == mCallback ? "null" : mCallback.toString());
            } catch (JSONException e) {
                Logging.e(TAG, "initPstn report put error!");
            }
            linkEngine.reportApiEvent("setUpEngineWithContextInLinkEngine", 0,
                    data.toString());
            //设置回调
            sinkWrapper.setLinkCallback(mCallback);
        } else {
            return 1;
        }
        return 0;
    }

    /**
     * 执行引擎初始化，供在 UI 线程上运行的任务调用
     */
    public static int initFrom(NERtcPstnImpl pstn) {
        return pstn.initPstn();
    }

    /**
     * 判断当前线程是主线程( UI 主线程 )？
     * @return 返回值：
     *  true 是主线程。
     *  false 不是主线程。
     */
    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static NERtcPstnImpl getInstance() {
        // The holder class is initialized on the first call, so the constructor, and with it the
        // native library load, runs then and only once.
        return SingletonHolder.instance;
    }

    /**
     * 直接呼叫，挂断电话
     * @return int 0 为发起成功
     */
    @Override
    public int directCallHangup() {
        Logging.i(TAG, "direct call hang up.");
        LiteLinkEngine engine = linkEngine;
        if (engine == null) {
            // No engine gives 2 without logging; otherwise the engine's own result is returned,
            // along with the current RTC session.
            return 2;
        }
        return engine.directCallHangup(getRtcSessionConfig());
    }

    /**
     * 直接呼叫，发起电话
     * @param callParam 呼叫参数
     * @return int 0 为发起成功
     */
    @Override
    public int directCallStartCall(NERtcDirectCallParam callParam) {
        // The engine check comes first, so an uninitialized engine returns 2 even when the
        // parameter is also null.
        if (linkEngine == null) {
            Logging.e(TAG, "link engine is null.");
            return 2;
        }
        if (callParam == null) {
            Logging.e(TAG, "callparam is null.");
            return 4;
        }
        // Logs only the first callee, and only when the list is non-empty; token and app key are
        // not logged.
        if (callParam.getCallee() != null && callParam.getCallee().size() > 0) {
            Logging.i(TAG, "direct start call, callee = " + callParam.getCallee().get(0) + "channelName = "
                    + callParam.getChannelName() + ", didNumber = " + callParam.getDidNumber() + "uid = " + callParam.getUid()
                    + ", mediaType = " + callParam.getMediaType() + ", isNumberEncrypted = " + callParam.isNumberEncrypted());
        }
        // Required values: non-empty channelName, appKey and token, and a non-null, non-empty
        // callee list. didNumber, traceId, uid and mediaType are not checked.
        if (TextUtils.isEmpty(callParam.getChannelName()) || callParam.getCallee() == null || callParam.getCallee().size() == 0 ||
                TextUtils.isEmpty(callParam.getAppKey()) || TextUtils.isEmpty(callParam.getToken())) {
            Logging.w(TAG, "direct start call, param is invaild.");
            linkEngine.setSessionConfig(getRtcSessionConfig());
            JSONObject data = new JSONObject();
            try {
                final String calleeStr = (callParam.getCallee() == null || callParam.getCallee().size() == 0) ? "" : callParam.getCallee().get(0);
                // A callee longer than 7 characters keeps its first 3 and last 4 word characters,
                // so abcdefghijk becomes abc****hijk. Shorter values are reported unchanged, and a
                // null or empty list reports an empty string.
                data.put("callee", calleeStr.length() > 7 ? calleeStr.replaceAll("(\\w{3})\\w*(\\w{4})", "$1****$2") : calleeStr);//保护敏感信息
                data.put("channelName", callParam.getChannelName());
                data.put("uid", callParam.getUid());
                data.put("didNumber", callParam.getDidNumber());
                data.put("mediaType", callParam.getMediaType());
                data.put("traceId", callParam.getTraceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The rejected call is reported to the engine with code 4, the same value the method
            // returns.
            linkEngine.reportApiEvent("directCallStartCallWithParam", 4,
                    data.toString());
            return 4;
        }
        LinkEngineDirectCallParam linkEngineParam = new LinkEngineDirectCallParam();
        linkEngineParam.setUid(callParam.getUid());
        linkEngineParam.setToken(callParam.getToken());
        // The device id is not one of the caller's parameters; it is filled in here from
        // SystemInformation.
        linkEngineParam.setDeviceId(SystemInformation.getDeviceId());
        linkEngineParam.setCallee(callParam.getCallee());
        linkEngineParam.setCallMediaType(callParam.getMediaType());
        linkEngineParam.setChannelName(callParam.getChannelName());
        linkEngineParam.setAppKey(callParam.getAppKey());
        linkEngineParam.setDidNumber(callParam.getDidNumber());
        linkEngineParam.setTraceId(callParam.getTraceId());
        //获取参数里面是否对号码加密
        linkEngineParam.setNumberEncrypted(callParam.isNumberEncrypted());
        return linkEngine.directCallStartCall(linkEngineParam, getRtcSessionConfig());
    }

    /**
     * 引擎初始化
     * @param context app 的上下文对象
     * @param callback 引擎回调事件
     * @return 引擎初始化结果。返回值： 0: 引擎初始化成功。 !0: 引擎初始化错误码
     */
    @Override
    public int init(Context context, NERtcLinkEngineCallback callback) {

        // An existing engine returns 0 at once, without checking the arguments or replacing the
        // stored callback.
        if (linkEngine != null) {
            return 0;
        }
        if (callback == null || context == null) {
            return 4;
        }
        mCallback = callback;
        int ret = 0;
        // The engine is always created on the UI thread: directly when already there, otherwise
        // through a blocking post.
        if (isMainThread()) {
            //ui线程直接执行引擎初始化
            ret = initFrom(this);
        } else {
            //非ui线程，阻塞等待在ui线程执行初始化
            ThreadUtils.runOnUiThreadBlocking(() -> initFrom(this));
            //根据是否有引擎对象返回初始化结果
            if (linkEngine == null) {
                // initPstn returns 1 exactly when it leaves linkEngine null, so checking the field
                // gives the same result as its return value.
                ret = 1;
            }
        }

        return ret;
    }

    /**
     * 引擎的释放
     */
    @Override
    public void release() {
        Logging.i(TAG, "release start.");
        if (linkEngine == null) {
            return;
        }
        LiteEngineCenter.destroyLinkEngine(linkEngine);
        // Resetting the field lets a later init build a new engine; mCallback and the wrapper's
        // callback are kept.
        linkEngine = null;
    }

    /**
     * 单例持有类
     */
    public static class SingletonHolder {
        static NERtcPstnImpl instance = new NERtcPstnImpl();

        private SingletonHolder() {}
    }

    private NERtcPstnImpl() {
        //加载 native 库
        NativeLibLoader.loadLibrary("nertc_sdk");
    }

}
