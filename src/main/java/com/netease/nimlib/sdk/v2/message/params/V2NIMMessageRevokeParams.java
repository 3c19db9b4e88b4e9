/*
 * Mutable holder of three optional strings: a postscript, a server extension and push content.
 * Each is null until its setter is called and is stored without checks.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * Details of a revoke.
 */
public class V2NIMMessageRevokeParams {
    private String postscript;
    private String serverExtension;
    private String pushContent;

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }


}
