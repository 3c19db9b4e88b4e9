package androidx.recyclerview.widget;

import com.netease.nimlib.i.V2Callback;
import com.netease.nimlib.log.core.base.Logger;

/** Short shared helpers: log lines built from pieces, and V2 callback outcomes from server answers. */
public class SharedHelpers {
    /** Appends value to the builder and logs it under tag. */
    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        Logger.d(tag, builder.append(value).toString());
    }

    /** Logs prefix and value under tag. */
    public static void log(String prefix, String value, String tag) {
        Logger.d(tag, prefix + value);
    }

    /** Success with no result for a 200 answer, else failure with the answer's code. */
    public static void completeFromResponse(com.netease.nimlib.biz.e.BizResponse response, V2Callback callback) {
        if (response.isSuccess()) {
            callback.success(null).deliver();
        } else {
            callback.failure(response.getCode(), "request failed: " + response.getCode()).deliver();
        }
    }

    /** Failure with this code and the error text followed by the value. */
    public static void fail(String error, String value, V2Callback callback, int code) {
        callback.failure(code, error + value).deliver();
    }

    /** Appends value to the builder and logs it under tag. */
    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        Logger.d(tag, builder.append(value).toString());
    }

    /** Appends first, a separator, second and another separator. */
    public static void appendPair(StringBuilder builder, int first, String separator, int second, String next) {
        builder.append(first).append(separator).append(second).append(next);
    }

    /** Logs prefix and value as an error under the module and tag. */
    public static void logError(String prefix, int value, String module, String tag) {
        com.netease.yunxin.kit.alog.ALog.e(module, tag, prefix + value);
    }
}
