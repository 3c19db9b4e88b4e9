/*
 * Gathers the inputs for a proxied AI model call: the calling account, a request id, the main
 * content, optional earlier messages, prompt variables as a JSON string, model settings, an
 * antispam config and a streaming flag. The three identifying fields are fixed at construction;
 * the rest are set through setters or through the nested Builder. isValid checks the required
 * parts and the shape of some optional ones. Neither the constructor nor Builder.build calls it,
 * so an object can exist in an invalid state.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import com.netease.nimlib.log.core.base.Logger;
import com.netease.nimlib.util.JsonValidator;
import com.netease.nimlib.sdk.v2.ai.config.V2NIMProxyAICallAntispamConfig;

import java.util.List;

public class V2NIMProxyAIModelCallParams {
    private static final String TAG = "V2NIMProxyAIModelCallParams";
    /**
     * These three are fixed at construction; only the remaining fields can change later.
     */
    private final String accountId;
    private final String requestId;
    private final V2NIMAIModelCallContent content;
    private List<V2NIMAIModelCallMessage> messages;
    private String promptVariables;
    private V2NIMAIModelConfigParams modelConfigParams;
    private V2NIMProxyAICallAntispamConfig antispamConfig;

    /**
     * Stays false unless it is set through setAIStream or the Builder.
     */
    private boolean aiStream;

    /**
     * Passes nulls to the public constructor, so an instance made this way fails isValid at its
     * first check.
     */
    private V2NIMProxyAIModelCallParams() {
        this(null,null,null);
    }

    public V2NIMProxyAIModelCallParams(String accountId, String requestId, V2NIMAIModelCallContent content) {
        this.accountId = accountId;
        this.requestId = requestId;
        this.content = content;
        aiStream = false;
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure: account id, request id,
     * content, each message, then prompt variables. Model config and antispam config are not
     * checked.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(accountId)) {
            Logger.log(TAG, "accountId is empty");
            return false;
        }
        if (TextUtils.isEmpty(requestId)) {
            Logger.log(TAG, "requestId is empty");
            return false;
        }
        // A null content and an invalid one log the same text. For an invalid one, content.isValid
        // has already logged its own reason first.
        if (content == null || !content.isValid()) {
            Logger.log(TAG, "content is invalid");
            return false;
        }
        // A null or empty list is accepted. Otherwise every element must be non-null and pass its
        // own isValid, so one bad entry among three rejects the whole call.
        if (messages != null && !messages.isEmpty()) {
            for (V2NIMAIModelCallMessage message : messages) {
                if (message == null || !message.isValid()) {
                    Logger.log(TAG, "message is invalid");
                    return false;
                }
            }
        }
        // Null prompt variables are allowed, but a non-null string must be accepted by
        // JsonValidator.isValidJson.
        if (promptVariables != null && !JsonValidator.isValidJson(promptVariables)) {
            Logger.log(TAG, "promptVariables is invalid");
            return false;
        }
        return true;
    }

    public String getAccountId() {
        return accountId;
    }

    public V2NIMProxyAICallAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public V2NIMAIModelCallContent getContent() {
        return content;
    }

    public List<V2NIMAIModelCallMessage> getMessages() {
        return messages;
    }

    public V2NIMAIModelConfigParams getModelConfigParams() {
        return modelConfigParams;
    }

    public String getPromptVariables() {
        return promptVariables;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isAIStream() {
        return aiStream;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public void setAntispamConfig(V2NIMProxyAICallAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setMessages(List<V2NIMAIModelCallMessage> messages) {
        this.messages = messages;
    }

    public void setModelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
        this.modelConfigParams = modelConfigParams;
    }

    public void setPromptVariables(String promptVariables) {
        this.promptVariables = promptVariables;
    }

    /**
     * Collects values in any order and hands them to a new params object on build. aiStream
     * defaults to false here too.
     */
    public static class Builder {
        private String accountId;
        private String requestId;
        private boolean aiStream = false;
        private V2NIMAIModelCallContent content;
        private List<V2NIMAIModelCallMessage> messages;
        private String promptVariables;
        private V2NIMAIModelConfigParams modelConfigParams;
        private V2NIMProxyAICallAntispamConfig antispamConfig;

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder aiStream(boolean aiStream) {
            this.aiStream = aiStream;
            return this;
        }

        public Builder content(V2NIMAIModelCallContent content) {
            this.content = content;
            return this;
        }

        public Builder messages(List<V2NIMAIModelCallMessage> messages) {
            this.messages = messages;
            return this;
        }

        public Builder promptVariables(String promptVariables) {
            this.promptVariables = promptVariables;
            return this;
        }

        public Builder modelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
            this.modelConfigParams = modelConfigParams;
            return this;
        }

        public Builder antispamConfig(V2NIMProxyAICallAntispamConfig antispamConfig) {
            this.antispamConfig = antispamConfig;
            return this;
        }

        /**
         * Assigns the fields directly without validating. The message list reference is stored as
         * is, so later changes to that list are seen by the built object and by any other object
         * built from the same Builder.
         */
        public V2NIMProxyAIModelCallParams build() {
            V2NIMProxyAIModelCallParams params = new V2NIMProxyAIModelCallParams(accountId, requestId, content);
            params.messages = this.messages;
            params.promptVariables = this.promptVariables;
            params.modelConfigParams = this.modelConfigParams;
            params.antispamConfig = this.antispamConfig;
            params.aiStream = this.aiStream;
            return params;
        }
    }
}
