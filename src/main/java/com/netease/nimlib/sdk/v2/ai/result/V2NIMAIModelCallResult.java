package com.netease.nimlib.sdk.v2.ai.result;

/**
 * Answer of an AI model call: a code (200: answered), the AI account, the request it answers, and its content.
 */
public class V2NIMAIModelCallResult {
    private int code;
    private String accountId;
    private String requestId;
    private com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent content;

    public V2NIMAIModelCallResult() {
    }

    public V2NIMAIModelCallResult(int code, String accountId, String requestId, com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent content) {
        this.code = code;
        this.accountId = accountId;
        this.requestId = requestId;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent getContent() {
        return content;
    }


}
