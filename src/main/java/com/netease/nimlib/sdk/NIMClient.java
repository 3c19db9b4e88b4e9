package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.SdkState;
import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationService;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscriptionService;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.ai.AIServiceImpl;
import com.netease.nimlib.v2.auth.LoginServiceImpl;
import com.netease.nimlib.v2.conversation.ConversationGroupServiceImpl;
import com.netease.nimlib.v2.conversation.ConversationServiceImpl;
import com.netease.nimlib.v2.conversation.LocalConversationServiceImpl;
import com.netease.nimlib.v2.link.ServerLink;
import com.netease.nimlib.v2.friend.FriendServiceImpl;
import com.netease.nimlib.v2.message.MessageServiceImpl;
import com.netease.nimlib.v2.notify.NotificationServiceImpl;
import com.netease.nimlib.v2.storage.StorageServiceImpl;
import com.netease.nimlib.v2.subscription.SubscriptionServiceImpl;
import com.netease.nimlib.v2.team.TeamServiceImpl;
import com.netease.nimlib.v2.user.UserServiceImpl;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import imserver.IMServer;

/**
 * Entry point of the SDK: {@link #init} with the options from the Application, then
 * {@link #getService} for each service interface.
 */
public class NIMClient {
    private static final String SDK_VERSION = "10.0.0";

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    static {
        UserServiceImpl users = new UserServiceImpl();
        services.put(V2NIMLoginService.class, new LoginServiceImpl());
        services.put(V2NIMUserService.class, users);
        services.put(UserService.class, users);
        ConversationServiceImpl conversations = new ConversationServiceImpl();
        services.put(V2NIMConversationService.class, conversations);
        services.put(V2NIMLocalConversationService.class, new LocalConversationServiceImpl(conversations));
        services.put(V2NIMConversationGroupService.class, new ConversationGroupServiceImpl());
        services.put(V2NIMMessageService.class, new MessageServiceImpl());
        services.put(V2NIMTeamService.class, new TeamServiceImpl());
        services.put(V2NIMStorageService.class, new StorageServiceImpl());
        services.put(V2NIMAIService.class, new AIServiceImpl());
        services.put(V2NIMFriendService.class, new FriendServiceImpl());
        services.put(V2NIMNotificationService.class, new NotificationServiceImpl());
        services.put(V2NIMSubscriptionService.class, new SubscriptionServiceImpl());
    }

    private NIMClient() {
    }

    /**
     * Initialises the SDK from the Application's onCreate, with nobody logged in yet. Null options
     * mean {@link SDKOptions#DEFAULT}.
     */
    public static void init(Context context, SDKOptions options) {
        SdkState.init(context, options);
        // A new Application is a new process: a session left by an earlier one is dropped.
        String account = CurrentAccount.getAccount();
        if (account != null) {
            IMServer server = ServerLink.server();
            if (server != null) {
                server.logout(account, ServerLink.get());
            }
            CurrentAccount.setAccount(null);
        }
        if (options != null && options.mixPushConfig != null) {
            com.netease.nimlib.mixpush.core.PushDispatcher.init(SdkState.getContext(), options.mixPushConfig);
        }
        if (options != null && options.asyncInitSDK) {
            new Thread(NIMClient::f, "nim-init").start();
        } else {
            f();
        }
    }

    /**
     * The second init step: makes the SDK's storage directory.
     */
    public static void f() {
        String path = getSdkStorageDirPath();
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    /**
     * The service that implements this interface, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    /**
     * Registers the implementation of a service interface in place of the SDK's own.
     */
    public static <T> void registerService(Class<T> clazz, T implementation) {
        services.put(clazz, implementation);
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * The SDK's storage root: {@link SDKOptions#sdkStorageRootPath}, else "nim" in the app's files
     * directory; null before init.
     */
    public static String getSdkStorageDirPath() {
        String root = SdkState.getOptions().sdkStorageRootPath;
        if (root != null) {
            return root;
        }
        Context context = SdkState.getContext();
        return context == null ? null : new File(context.getFilesDir(), "nim").getPath();
    }
}
