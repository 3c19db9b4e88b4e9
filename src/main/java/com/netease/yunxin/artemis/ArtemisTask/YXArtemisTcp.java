/*
 * Runs a TCP ping through native code and reports the outcome. The constructor reads the target
 * host, port and ping count from the task's JSON parameters. taskRun calls the native tcpPing,
 * splits its reply through PingResult, and stores the code and result text in shared state.
 * aggregateResult then turns that stored result into a JSON report, so it only has effect after
 * taskRun has run.
 */
package com.netease.yunxin.artemis.ArtemisTask;

import android.content.Context;

import androidx.annotation.Keep;

import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;
import com.netease.yunxin.artemis.Artemis.BaseTask;
import com.netease.yunxin.artemis.Artemis.Reporter;
import com.netease.yunxin.artemis.util.ResultConstants;
import com.netease.yunxin.artemis.util.PingResult;

import org.json.JSONObject;

/**
 * Keeps this class from being stripped or renamed by code shrinking.
 */
@Keep
public class YXArtemisTcp extends BaseTask {

    private String hostname;
    private int count;
    private String port;
    /**
     * Raw ping output set by taskRun; it stays null until then, and aggregateResult skips
     * reporting while it is null.
     */
    private String mResult;

    public YXArtemisTcp(
            String taskId,
            String operation,
            String product,
            int tid,
            JSONObject jsonParams,
            String path,
            String uploadUrl,
            int lastLossRate,
            String uploadType,
            Context context,
            String ext,
            YXArtemisRunTaskCallback callback) {

        super(
                taskId,
                operation,
                product,
                tid,
                jsonParams,
                path,
                uploadUrl,
                lastLossRate,
                uploadType,
                ext,
                callback);
        // The first missing or mistyped key ends parsing silently, so later fields keep their
        // defaults; a missing hostname leaves count at 0, unclamped, and port null.
        try {
            hostname = jsonParams.getString("hostname");
            // clamp the ping count to the range [3, 10]
            count = jsonParams.getInt("count");
            // For example, 15 becomes 10 here, and 1 stays 1 here, then becomes 3 on the next
            // line.
            count = Math.min(count, 10);
            count = Math.max(count, 3);
            port = jsonParams.getString("port");
        } catch (Throwable t) {}
    }

    @Override
    public void aggregateResult() {
        if (mResult != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("hostname", hostname);
                result.put("port", port);
            } catch (Throwable t) {}
            // On failure the error prefix is removed from the text, and the rest is reported as
            // the error message with only hostname and port.
            if (mResult.startsWith(ResultConstants.ERROR_PREFIX)) {
                mResult = mResult.replace(ResultConstants.ERROR_PREFIX, "");
                Reporter.getInstance().report(this, mResult, result.toString(), mReportAddr);
            } else {
                // Success text is comma-separated key:value pairs such as total_send:3. Unknown
                // keys are ignored, and a known key without a value throws inside the try and is
                // skipped.
                String[] items = mResult.split(",");
                for (String item : items) {
                    String[] splitItem = item.split(":");
                    try {
                        if (splitItem[0].equals("total_send")) {
                            result.put(
                                    "total_send",
                                    Integer.parseInt(splitItem[1]));
                        } else if (splitItem[0].equals("total_recv")) {
                            result.put(
                                    "total_recv",
                                    Integer.parseInt(splitItem[1]));
                        } else if (splitItem[0].equals("packet_loss")) {
                            result.put(
                                    "packet_loss",
                                    Double.parseDouble(splitItem[1]));
                        } else if (splitItem[0].equals("cost_time")) {
                            result.put("cost_time", Integer.parseInt(splitItem[1]));
                        } else if (splitItem[0].equals("rtt_min")) {
                            result.put("rtt_min", Double.parseDouble(splitItem[1]));
                        } else if (splitItem[0].equals("rtt_avg")) {
                            result.put("rtt_avg", Double.parseDouble(splitItem[1]));
                        } else if (splitItem[0].equals("rtt_max")) {
                            result.put("rtt_max", Double.parseDouble(splitItem[1]));
                        }
                    } catch (Throwable t) {}
                }
                // A null message marks the report as a success.
                Reporter.getInstance().report(this, null, result.toString(), mReportAddr);
            }
        }
    }

    @Override
    public void taskRun() {
        // The port text is parsed here, so a non-numeric port throws from taskRun.
        PingResult pingResult = PingResult.parse(tcpPing(hostname, Integer.parseInt(port), count));
        mCode = pingResult.code;
        mResult = pingResult.result;
    }

    @Override
    public void finishTask() {}

    /**
     * Implemented in native code and given the clamped count.
     */
    public native String tcpPing(String host, int port, int count);
}
