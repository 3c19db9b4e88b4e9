/*
 * Holds the configuration that the SDK reads at initialization as public, non-final fields with
 * field-initializer defaults, so a caller creates an instance, overwrites the fields it needs and
 * passes the object on. No constructor, setter or validation is present, so every value, including
 * null references and negative numbers, is stored exactly as assigned. DEFAULT is a single static
 * instance built with these same initializers. Its reference is final but its fields are not, so
 * any write to DEFAULT is seen by every caller that later uses that shared object. The class holds
 * only state and has no methods.
 */
package com.netease.nimlib.sdk;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.auth.AuthProvider;
import com.netease.nimlib.sdk.auth.ChatRoomAuthProvider;
import com.netease.nimlib.sdk.auth.ChatRoomLoginExtProvider;
import com.netease.nimlib.sdk.auth.LoginExtProvider;
import com.netease.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.NotificationChannelProvider;
import com.netease.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;
import com.netease.nimlib.sdk.sync.SyncConfig;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * SDK配置选项
 */
public class SDKOptions {

    /**
     * 正在输入事件的最小发送间隔
     */
    public static final long MIN_MSG_TYPING_EVENT_INTERVAL = 3000;

    /**
     * SDK默认配置
     * <p>
     * 可通过在 NIMClient 初始化时传入 {@link SDKOptions#DEFAULT} 使用默认配置
     */
    @NonNull
    public static final SDKOptions DEFAULT = new SDKOptions();

    /**
     * 是否预加载附件，默认true
     */
    public boolean preloadAttach = true;

    /**
     * 缩略图压缩大小，默认350
     */
    public int thumbnailSize = 350;

    /**
     * app key
     */
    public String appKey;
    /**
     * 状态栏提醒配置，{@link SDKOptions#DEFAULT}默认为空
     */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /**
     * 通知消息自定义消息，包含每条通知通用的样式
     */
    public MessageNotifierCustomization messageNotifierCustomization;
    /**
     * SDK 存储根目录
     */
    public String sdkStorageRootPath;
    /**
     * 是否使用 asset 中的服务器地址配置，默认false
     */
    public boolean useAssetServerAddressConfig = false;
    /**
     * 用户信息提供者。{@link SDKOptions#DEFAULT}模式默认为空
     */
    public UserInfoProvider userInfoProvider;
    /**
     * sessionReadAckFlag.
     */
    public boolean sessionReadAck = false;
    /**
     * mixPush config
     */
    public MixPushConfig mixPushConfig;

    /**
     * config sdk serverAddresses
     */
    public ServerAddresses serverConfig;

    /**
     * auth provider.
     */
    public AuthProvider authProvider;
    /**
     * loginExt provider
     */
    public LoginExtProvider loginExtProvider;


    /**
     * chatroom auth provider
     */
    public ChatRoomAuthProvider chatroomAuthProvider;
    /**
     * chatroom loginExt provider
     */
    public ChatRoomLoginExtProvider chatroomLoginExtProvider;

    /**
     * 登录自定义标签
     */
    public String loginCustomTag;


    /**
     * 自定义客户端类型
     */
    public Integer customClientType;

    /**
     * 是否输出日志到控制台
     */
    public boolean consoleLogEnabled;

    /**
     * 是否使用 XLog
     */
    public boolean useXLog = false;

    /**
     * gif thumbnail
     */
    public boolean animatedImageThumbnailEnabled = false;

    /**
     * async init sdk
     */
    public boolean asyncInitSDK = false;

    /**
     * 是否精简 IM 模式
     */
    public boolean reducedIM = false;

    /**
     * 是否检查 Manifest 配置
     */
    public boolean checkManifestConfig = false;

    /**
     * 发送消息超时配置
     */
    public SecondTimeoutConfig secondTimeoutForSendMessage;

    /**
     * 内核进程的启动超时
     */
    public int coreProcessStartTimeout = -1;

    /**
     * 开启退避重连策略
     */
    public boolean enableBackOffReconnectStrategy = true;
    /**
     * 是否开启后台保活
     */
    public boolean enableBackgroundKeepAlive = false;

    /**
     * 提高SDK进程优先级开关
     */
    public boolean improveSDKProcessPriority = true;


    /**
     * 是否开启 LBS 优化
     */
    public boolean enableLBSOptimize = true;

    /**
     * Public boolean that starts as true on every new instance, DEFAULT included, the same as
     * enableLBSOptimize above it. Setting it to false on one instance leaves the others unchanged,
     * since it is an instance field and not static.
     */
    public boolean preLoadServers = true;

    /**
     * 是否开启群消息回执
     */
    public boolean enableTeamMsgAck = false;

    /**
     * 设备采集信息配置，默认全部启用
     */
    public CaptureDeviceInfoConfig captureDeviceInfoConfig = new CaptureDeviceInfoConfig(true, true, true);

    /**
     * 是否开启 openLog
     */
    public boolean openLog = true;

    /**
     * 是否关闭上报
     */
    @Deprecated
    public boolean disableReport;

    /**
     * 日志脱敏配置
     */
    public LogDesensitizationConfig logDesensitizationConfig;

    /**
     * Has no initializer, so it stays null on every new instance and on DEFAULT until a caller
     * assigns a string. No key is generated, checked or copied here, so the value the caller
     * assigns is the value that is held.
     */
    public String databaseEncryptKey;

    /**
     * Starts as true. The fcsMultipartUploadThresholdInMB and fcsDownloadAuthStrategy fields below
     * share its prefix and hold further settings under the same name.
     */
    public boolean enableFcs = true;

    /**
     * Plain int that defaults to 5 and has no range check. Zero, negative values or very large
     * values are stored unchanged, so any limit has to be enforced wherever the value is read.
     */
    public int fcsMultipartUploadThresholdInMB = 5;

    /**
     * 设置团队通知类消息的会话列表消息是否显示未读
     */
    public boolean teamNotificationMessageMarkUnread = false;

    /**
     * 撤回消息是否计入未读数
     */
    public boolean shouldConsiderRevokedMessageUnreadCount;

    /**
     * 自定义推送内容类型
     */
    public String customPushContentType = "";

    /**
     * Starts as true on each new instance. Like the other boolean switches it is only stored here,
     * and nothing in this class reads it or changes it after construction.
     */
    public boolean useNtServer = true;

    /**
     * 自定义NOS token 使用场景配置
     */
    public NosTokenSceneConfig mNosTokenSceneConfig;

    /**
     * 是否按照黑名单状态修复消息状态
     */
    public boolean fixMsgStatusByBlackList = false;

    /**
     * 同步数据配置
     */
    public SyncConfig syncConfig = new SyncConfig.Builder().build();

    /**
     * 文件下载授权策略
     */
    public FcsDownloadAuthStrategy fcsDownloadAuthStrategy;

    /**
     * qchat 正在输入事件最小发送间隔
     */
    public long qChatTypingEventMinInterval = MIN_MSG_TYPING_EVENT_INTERVAL;

    /**
     * 是否启用 qchat 消息缓存
     */
    public boolean enabledQChatMessageCache = false;

    /**
     * 是否禁用唤醒
     */
    public boolean disableAwake = false;

    /**
     * 自动订阅用户的qchat通知
     */
    public boolean qchatAutoSubscribe = false;

    /**
     * 请求服务器时间间隔
     */
    public long fetchServerTimeInterval = 2000;

    /**
     * ImLog上报标记
     */
    @Deprecated
    public boolean reportImLog = false;

    /**
     * 是否上报被忽略的消息
     */
    public boolean reportIgnoredMessage = false;

    /**
     * flutter 版本号
     */
    public String flutterSdkVersion;

    /**
     * 通知栏 channel 统一配置
     */
    public NotificationChannelProvider notificationChannelProvider;

    /**
     * 重连策略
     */
    public ReconnectStrategy reconnectStrategy;

    /**
     * Defaults to the RecentContactContentSource constant MessageTypeTipPreferred, so an instance
     * that never sets this field still holds a non-null enum value. Because the field is public
     * and has a reference type, a caller can still assign null, and nothing here prevents that.
     */
    public RecentContactContentSource recentContactContentSource = RecentContactContentSource.MessageTypeTipPreferred;

    /**
     * 是否通知会话置顶变更
     */
    public boolean notifyStickTopSession = false;

    /**
     * 是否启用 ForegroundService
     */
    public boolean enableForegroundService = false;

    /**
     * CDN 数据请求间隔
     */
    public int cdnRequestDataInterval = 3000;

    /**
     * 是否回退 SQLCipher
     */
    public boolean rollbackSQLCipher = false;

    /**
     * 是否在开始时清除时间标记
     */
    public boolean clearTimeTagAtBeginning = false;

    /**
     * 是否开启最近会话时间索引
     */
    @Deprecated
    public boolean enableRecentContactsTimeIndex = false;

    /**
     * 是否开启数据库备份
     */
    public boolean enableDatabaseBackup = false;

    /**
     * 是否启用聊天室位置
     */
    public boolean enableChatRoomLocation = false;

    /**
     * 是否启用失去连接
     */
    public boolean enableLoseConnection = false;

    /**
     * 是否启用 Compass，默认开启
     */
    public boolean enableCompass = true;

    /**
     * 是否禁用 V2 登录
     */
    public boolean disableV2Login = false;

    /**
     * 启用云端会话
     */
    public boolean enableV2CloudConversation = false;

    /**
     * 是否启用增强链接安全，默认启用
     */
    public boolean enableEnhancedLinkSecurity = true;
}
