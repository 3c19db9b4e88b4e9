/*
 * Bundles five config objects for one send. Each is null until set and stored by reference, so a
 * config object passed to several params instances is the same shared object in each.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * Settings of one send.
 */
public class V2NIMSendMessageParams {
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig messageConfig;
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig pushConfig;
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig antispamConfig;
    /**
     * A route config from its builder has routing enabled unless withRouteEnabled(false) was
     * called, so passing a builder result with only an environment set keeps routing on.
     */
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig routeConfig;
    /**
     * A robot config from its builder is that builder's own instance. Further with-calls on the
     * same builder after setRobotConfig therefore change the config this params object holds.
     */
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig robotConfig;

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig getMessageConfig() {
        return messageConfig;
    }

    public void setMessageConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig messageConfig) {
        this.messageConfig = messageConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public void setAntispamConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig getRouteConfig() {
        return routeConfig;
    }

    public void setRouteConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig getRobotConfig() {
        return robotConfig;
    }

    public void setRobotConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig robotConfig) {
        this.robotConfig = robotConfig;
    }


}
