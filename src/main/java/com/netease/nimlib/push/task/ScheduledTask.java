/*
 * Captures a login event together with the time and network type at creation, then on execute
 * probes the current link address and reports the outcome. The probe callback tells LinkManager
 * about success or failure. It then reports a websocket probe event whose extra info combines the
 * login event map and the probe result. WebSocketTaskController reads getScheduledTime and
 * getNetworkType to decide whether the task should still run.
 */
package com.netease.nimlib.push.task;

import android.os.SystemClock;
import android.util.Log;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.ReportManager;
import com.netease.nimlib.report.constant.LinkType;
import com.netease.nimlib.report.constant.ReportEventType;
import com.netease.nimlib.report.model.LoginEventModel;
import com.netease.nimlib.util.NetworkUtils2;

import java.util.Map;

import org.json.JSONObject;

public class ScheduledTask {

    private final long scheduledTime;
    private final int networkType;
    private final LoginEventModel loginEventModel;

    public ScheduledTask(LoginEventModel eventModel) {
        // elapsedRealtime is monotonic and counts time spent asleep, so the controller's age check
        // is unaffected by wall-clock changes.
        scheduledTime = SystemClock.elapsedRealtime();
        networkType = NetworkUtils2.getNetworkType(NimContext.getContext());
        loginEventModel = eventModel;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public void execute() {
        // The callback calls loginEventModel.toMap, so a task without a login event returns here
        // before probing.
        if (loginEventModel == null) {
            Log.i("WebSocketScheduledTask", String.format("skip weblink probe as no loginEventModel"));
            return;
        }
        LinkAddress linkAddress = LinkManager.getInstance().getLinkAddress();
        if (linkAddress == null) {
            Log.i("WebSocketScheduledTask", String.format("skip weblink probe as no linkAddress"));
            return;
        }
        Log.i("WebSocketScheduledTask", String.format("%s executed %s at %s" , this, linkAddress, SystemClock.elapsedRealtime()));
        // The event is started before the probe, so it comes before the reportEvent call made in
        // the callback.
        ReportManager.startEvent(linkAddress, LinkType.LINK);
        LinkProber prober = new LinkProber();
        prober.probe(linkAddress, new LinkProber.ProbeCallback() {
            @Override
            public void onResult(int retcode, boolean success, String resultJson) {
                Logger.d("WebSocketScheduledTask", String.format("onResult %s %s %s %s", linkAddress, retcode, success, resultJson));
                if (success) {
                    LinkManager.getInstance().onProbeSuccess(linkAddress.host, linkAddress.port);
                } else {
                    LinkManager.getInstance().onProbeFailure(linkAddress);
                }
                String extInfo;
                Map<String, Object> map = loginEventModel.toMap();
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The login map becomes a nested object under tcp, while resultJson is stored
                    // as a plain string under websocket.
                    jsonObject.put("tcp", new JSONObject(map));
                    jsonObject.put("websocket", resultJson);
                    extInfo = jsonObject.toString();
                } catch (Throwable e) {
                    // If building the JSON throws, the same data is kept as a formatted text
                    // string.
                    extInfo = String.format("onResult: %s %s", resultJson, map);
                }
                // A successful probe negates a 200 code and is reported with the success flag cleared
                int errorCode = retcode;
                // Example: success with 200 reports -200 and false; success with 201 reports 201
                // and false; failure with 500 reports 500 and false.
                boolean reportSuccess = success;
                if (reportSuccess) {
                    if (errorCode == 200) {
                        errorCode = -errorCode;
                    }
                    reportSuccess = false;
                }
                ReportManager.reportEvent(linkAddress, ReportEventType.kWebSocketProbe, errorCode, extInfo, reportSuccess);
            }
        });
    }

    @Override
    public String toString() {
        return "ScheduledTask{" +
                "scheduledTime=" + scheduledTime +
                ", networkType=" + networkType +
                ", loginEventModel=" + loginEventModel +
                '}';
    }

    public int getNetworkType() {
        return networkType;
    }
}
