/*
 * Mutable holder for one message: ids, conversation, sender and receiver, content, thread links,
 * status and seven config objects. Because it implements V2NIMMessageRefer, a message can be
 * placed wherever a reference is expected, such as another message's threadRoot or threadReply, or
 * a V2NIMLastMessage. Each field is a plain property with a getter and a setter. None of them
 * derives a value or checks any other field.
 */
package com.netease.nimlib.sdk.v2.message;

/**
 * A message: its ids, conversation, sender and receiver, content and per-message settings. Also a reference to itself ({@link V2NIMMessageRefer}).
 */
public class V2NIMMessage implements V2NIMMessageRefer {
    /**
     * messageClientId and messageServerId are independent fields, and the server id stays null
     * until set.
     */
    private String messageClientId;
    private String messageServerId;
    /**
     * A plain long with no unit enforced here.
     */
    private long createTime;
    private String senderId;
    private String receiverId;
    /**
     * Stored independently of conversationId. The setters keep no agreement between the two, nor
     * with the type field inside the id.
     */
    private com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType conversationType;
    private String conversationId;
    /**
     * The setter is setSelf rather than setIsSelf, so bean introspection reads isSelf() and
     * setSelf() as one property named self.
     */
    private boolean isSelf;
    private com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType messageType;
    /**
     * A free int alongside messageType, with no range given by this class.
     */
    private int subType;
    private String text;
    /**
     * text and attachment are independent, so either, both or neither may be set.
     */
    private com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment attachment;
    /**
     * serverExtension, localExtension and callbackExtension are each opaque strings to this class.
     */
    private String serverExtension;
    private String localExtension;
    private String callbackExtension;
    /**
     * modifyTime stays 0 and modifyAccountId stays null until set.
     */
    private long modifyTime;
    private String modifyAccountId;
    /**
     * Both are typed as V2NIMMessageRefer, so another V2NIMMessage can be assigned to them
     * directly.
     */
    private V2NIMMessageRefer threadRoot;
    private V2NIMMessageRefer threadReply;
    /**
     * Null until set.
     */
    private com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus messageStatus;
    /**
     * Each of the seven config references starts null, and this class never fills in defaults.
     */
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig messageConfig;
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig pushConfig;
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig routeConfig;
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig antispamConfig;
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig robotConfig;
    /**
     * Bean introspection reads getAIConfig and setAIConfig as a property named AIConfig, which
     * differs from this field's name.
     */
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig aIConfig;
    private com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig streamConfig;
    /**
     * False by default, and changed only through setDeleted.
     */
    private boolean deleted;

    public String getMessageClientId() {
        return messageClientId;
    }

    public void setMessageClientId(String messageClientId) {
        this.messageClientId = messageClientId;
    }

    public String getMessageServerId() {
        return messageServerId;
    }

    public void setMessageServerId(String messageServerId) {
        this.messageServerId = messageServerId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType messageType) {
        this.messageType = messageType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it affect this message.
     */
    public com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment attachment) {
        this.attachment = attachment;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public String getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(String localExtension) {
        this.localExtension = localExtension;
    }

    public String getCallbackExtension() {
        return callbackExtension;
    }

    public void setCallbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyAccountId() {
        return modifyAccountId;
    }

    public void setModifyAccountId(String modifyAccountId) {
        this.modifyAccountId = modifyAccountId;
    }

    public V2NIMMessageRefer getThreadRoot() {
        return threadRoot;
    }

    /**
     * Accepts any V2NIMMessageRefer, including a V2NIMMessage.
     */
    public void setThreadRoot(V2NIMMessageRefer threadRoot) {
        this.threadRoot = threadRoot;
    }

    public V2NIMMessageRefer getThreadReply() {
        return threadReply;
    }

    public void setThreadReply(V2NIMMessageRefer threadReply) {
        this.threadReply = threadReply;
    }

    /**
     * Returns the stored status object itself, so changes made through it are seen by every holder
     * of this message.
     */
    public com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    /**
     * Returns the same config instance that was set, or null.
     */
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

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig getRouteConfig() {
        return routeConfig;
    }

    public void setRouteConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public void setAntispamConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig getRobotConfig() {
        return robotConfig;
    }

    public void setRobotConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig robotConfig) {
        this.robotConfig = robotConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig getAIConfig() {
        return aIConfig;
    }

    /**
     * Writes the field aIConfig, whose name differs from the accessor pair.
     */
    public void setAIConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig aIConfig) {
        this.aIConfig = aIConfig;
    }

    public com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig getStreamConfig() {
        return streamConfig;
    }

    public void setStreamConfig(com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig streamConfig) {
        this.streamConfig = streamConfig;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * The only place in this class that changes deleted.
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }


}
