/*
 * Represents one earlier message in an AI model call, holding a role, a text and an integer type
 * code. Two checks apply the same rules: getInvalidMsg returns the first problem as text, while
 * isValid logs it and returns a boolean. The setters keep every field mutable.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.log.core.base.Logger;
import com.netease.nimlib.sdk.v2.ai.enums.V2NIMAIModelRoleType;
import com.netease.yunxin.kit.chatkit.ui.factory.FactoryStringUtils;

import java.io.Serializable;

public class V2NIMAIModelCallMessage implements Serializable {
    private static final String TAG = "V2NIMAIModelCallMessage";
    private V2NIMAIModelRoleType role;
    private String msg;
    private Integer type;

    /**
     * All fields start null, so this instance fails both checks until msg, type and role are set.
     */
    public V2NIMAIModelCallMessage(){
        this(null,null,null);
    }

    public V2NIMAIModelCallMessage(V2NIMAIModelRoleType role, String msg, Integer type) {
        this.role = role;
        this.msg = msg;
        this.type = type;
    }

    /**
     * Returns null when the message is usable. Otherwise it returns the reason for the first
     * failed test, in the order msg, type, role. Keep this order and these texts in step with
     * isValid.
     */
    public String getInvalidMsg() {
        if (TextUtils.isEmpty(msg)) {
            return "msg is empty";
        }
        if (type == null) {
            return "type is null";
        }
        if (role == null) {
            return "role is null";
        }
        return null;
    }

    /**
     * Uses the same tests in the same order as getInvalidMsg. For example, a message with empty
     * text and a null role logs only "msg is empty".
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
        if (role == null) {
            Logger.log(TAG, "role is null");
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        if (NimLogger.isDebugEnabled()) {
            return "V2NIMAIModelCallMessage{" +
                    "role=" + role +
                    ", msg='" + msg + '\'' +
                    ", type=" + type +
                    '}';
        } else {
            // The role is appended directly, and only msg goes through
            // FactoryStringUtils.appendText in non-debug output.
            final StringBuilder toStringBuffer = new StringBuilder("V2NIMAIModelCallMessage{")
                    .append("role=").append(role)
                    .append(", msg='");
            FactoryStringUtils.appendText(msg, toStringBuffer, "', type=");
            toStringBuffer.append(type)
                    .append('}');
            return toStringBuffer.toString();
        }
    }

    public String getMsg() {
        return msg;
    }

    public V2NIMAIModelRoleType getRole() {
        return role;
    }

    public Integer getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRole(V2NIMAIModelRoleType role) {
        this.role = role;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
