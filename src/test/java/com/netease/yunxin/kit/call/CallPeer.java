package com.netease.yunxin.kit.call;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.yunxin.kit.corekit.report.ApplicationInfoProvider;
import com.netease.yunxin.kit.corekit.report.XKitReporter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import imserver.IMServer;
import reportserver.ReportServer;

/**
 * Test helper: the other party of a call, an account logged in on the IM server stand-in as a plain
 * client. It keeps the signalling it receives and the call-record statuses of the messages it gets,
 * and sends signalling of its own as the call kit on its device would.
 * The call engine registers its telemetry module, so the reporter is pointed at a loopback report
 * server when no test set one, and the app's properties it uploads are read while this test runs.
 */
public final class CallPeer implements IMServer.Client {
    private static String reportBase;

    public final String account;
    public final List<JSONObject> signals = new ArrayList<>();
    public final List<Integer> recordStatuses = new ArrayList<>();
    public final List<Integer> recordTypes = new ArrayList<>();

    public CallPeer(String account) throws Exception {
        this.account = account;
        if (System.getProperty(XKitReporter.SERVER_SETTING) == null) {
            if (reportBase == null) {
                reportBase = new ReportServer().start();
            }
            System.setProperty(XKitReporter.SERVER_SETTING, reportBase);
            System.setProperty("xkit.report.config", reportBase + ReportServer.CONFIG_PATH);
        }
        ApplicationInfoProvider.INSTANCE.provideProperties();
        IMServer.get().login(account, "t-" + account, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(String type, Object data) {
        try {
            if (IMServer.EVENT_CUSTOM_NOTIFICATION.equals(type)) {
                for (V2NIMCustomNotification n : (List<V2NIMCustomNotification>) data) {
                    signals.add(new JSONObject(n.getContent()));
                }
            } else if (IMServer.EVENT_MESSAGE.equals(type)) {
                for (V2NIMMessage m : (List<V2NIMMessage>) data) {
                    JSONObject record = new JSONObject(m.getAttachment().getRaw());
                    recordStatuses.add(record.getInt("status"));
                    recordTypes.add(record.getInt("type"));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The commands received, in order. */
    public List<String> commands() {
        List<String> commands = new ArrayList<>();
        for (JSONObject signal : signals) {
            commands.add(signal.optString("cmd"));
        }
        return commands;
    }

    public JSONObject last() {
        return signals.get(signals.size() - 1);
    }

    /** Sends a JSON signal to accId's device. */
    public void send(String accId, JSONObject content) throws Exception {
        IMServer.get().sendCustomNotification(account, account + "|1|" + accId, content.toString());
    }

    public void logout() {
        IMServer.get().logout(account, this);
    }
}
