/*
 * Carries the message text and an integer type code for an AI model call, and checks that both are
 * present before use. The setters keep both fields mutable, so validity can change after
 * construction.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.log.core.base.Logger;
import com.netease.yunxin.kit.chatkit.ui.factory.FactoryStringUtils;

import java.io.Serializable;

public class V2NIMAIModelCallContent implements Serializable {
    private static final String TAG = "V2NIMAIModelCallContent";
    private String msg;
    private Integer type;

    /**
     * Delegates with two nulls, so a fresh instance fails isValid until both setters are called.
     */
    public V2NIMAIModelCallContent() {
        this(null, null);
    }

    public V2NIMAIModelCallContent(String msg, Integer type) {
        this.msg = msg;
        this.type = type;
    }

    /**
     * Checks msg first and then type, and logs only the first failure. For example, msg "hi" with
     * a null type logs "type is null" and returns false. TextUtils.isEmpty treats both null and ""
     * as empty.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(msg)) {
            Logger.log(TAG, "msg is empty");
            return false;
        }
        if (type == null) {
            Logger.log(TAG, "type is null");
            return false;
        }
        return true;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        if (NimLogger.isDebugEnabled()) {
            return "V2NIMAIModelCallContent{" +
                    "msg='" + msg + '\'' +
                    ", type=" + type +
                    '}';
        } else {
            final StringBuilder toStringBuffer = new StringBuilder("V2NIMAIModelCallContent{")
                    .append("msg='");
            FactoryStringUtils.appendText(msg, toStringBuffer, "', type=");
            toStringBuffer.append(type)
                    .append('}');
            return toStringBuffer.toString();
        }
    }
}
