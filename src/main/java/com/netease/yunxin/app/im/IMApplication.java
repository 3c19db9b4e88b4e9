package com.netease.yunxin.app.im;

import android.app.Application;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIService;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.teamkit.ui.TeamUIService;

/**
 * The app's Application, named in the manifest: starts the IM kit client (and with it the IM SDK),
 * registers the kits' routes and sets up the chat kit.
 */
public class IMApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    SDKOptions options = new SDKOptions();
    // This build's own app key setting; the call kit takes it from here (IMKitClient.getAppKey).
    options.appKey = getString(R.string.build_app_key);
    // The IM server: the in-process one (see README, "Stand-ins").
    options.serverConfig = new ServerAddresses();
    options.serverConfig.defaultLink = ServerAddresses.LOOPBACK;
    // Conversation groups live on cloud conversations.
    options.enableV2CloudConversation = true;
    // Team read receipts on: the read-status screen asks the SDK for them.
    options.enableTeamMsgAck = true;
    IMKitClient.init(this, options);
    new ContactUIService().create(this);
    new TeamUIService().create(this);
    ChatKitClient.init(this);
    new ConversationUIService().create(this);
    CustomConfig.configChatKit(this);
  }
}
