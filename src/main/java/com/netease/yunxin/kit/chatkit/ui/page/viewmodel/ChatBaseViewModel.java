/*
 * Backs one conversation's chat page by turning IM SDK calls and events into LiveData values. init
 * stores the conversation id and registers a message listener that hears every conversation; its
 * handlers keep only this one's messages, receipts, revokes and pins, and onCleared unregisters
 * it. History loads in two steps, the message page and then its pins, before one Init result is
 * posted. Sends, deletes and revokes post their outcome to their own LiveData, while pin and unpin
 * report through the caller's callback. init must run before any other call, since every filter
 * and request uses the conversation id.
 */
package com.netease.yunxin.kit.chatkit.ui.page.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.yunxin.kit.chatkit.ui.custom.ChatConfigManager;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageRevokeParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.viewmodel.BaseViewModel;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat page's data: one conversation's messages from the IM SDK, the ones sent and received
 * while it is open, revokes, deletes and pins, each handed to the page through its LiveData.
 */
public class ChatBaseViewModel extends BaseViewModel {
  /** Messages per page of history. */
  public static final int PAGE_SIZE = 100;

  /**
   * Set by init; every filter compares against it with equals, so a null here would throw on the
   * first event.
   */
  private String conversationId;

  /**
   * Gets one Init result per history load, or the list request's error.
   */
  private final MutableLiveData<FetchResult<List<ChatMessageBean>>> messageLiveData =
      new MutableLiveData<>();
  /**
   * Add results with messages received in this conversation while the page is open.
   */
  private final MutableLiveData<FetchResult<List<ChatMessageBean>>> receiveLiveData =
      new MutableLiveData<>();
  /**
   * Add with the sent message, or an error result that still carries the failed message as data.
   */
  private final MutableLiveData<FetchResult<ChatMessageBean>> sendLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<FetchResult<List<ChatMessageBean>>> deleteLiveData =
      new MutableLiveData<>();
  /**
   * Remove results both from the peer's revoke notifications and from this user's own
   * revokeMessage calls.
   */
  private final MutableLiveData<FetchResult<List<ChatMessageBean>>> revokeLiveData =
      new MutableLiveData<>();
  /**
   * Client id of the pinned message paired with its pin.
   */
  private final MutableLiveData<Pair<String, V2NIMMessagePin>> addPinLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<String> removePinLiveData = new MutableLiveData<>();
  /**
   * Peer profile results, and also the error of a failed team lookup in getPeerInfo.
   */
  private final MutableLiveData<FetchResult<List<V2NIMUser>>> userInfoLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<V2NIMP2PMessageReadReceipt> readReceiptLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<V2NIMTeam> teamInfoLiveData = new MutableLiveData<>();

  /**
   * Added to V2MessageProvider in init, so it hears events of all conversations; each handler
   * drops what is not this one, and empty results are not posted.
   */
  private final V2NIMMessageListener messageListener =
      new V2NIMMessageListener() {
        @Override
        public void onReceiveMessages(List<V2NIMMessage> messages) {
          List<ChatMessageBean> mine = beansOf(messages);
          if (!mine.isEmpty()) {
            receiveLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Add, mine));
          }
        }

        @Override
        public void onReceiveP2PMessageReadReceipts(List<V2NIMP2PMessageReadReceipt> readReceipts) {
          // Every matching receipt is posted in turn, in the order the SDK listed them.
          for (V2NIMP2PMessageReadReceipt receipt : readReceipts) {
            if (conversationId.equals(receipt.getConversationId())) {
              readReceiptLiveData.setValue(receipt);
            }
          }
        }

        @Override
        public void onMessageRevokeNotifications(List<V2NIMMessage> revokedMessages) {
          List<ChatMessageBean> mine = beansOf(revokedMessages);
          if (!mine.isEmpty()) {
            revokeLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Remove, mine));
          }
        }

        @Override
        public void onMessagePinNotification(V2NIMMessagePin pin, boolean pinned) {
          // A pin without a message reference is ignored, as is one from another conversation.
          if (pin.getMessageRefer() == null
              || !conversationId.equals(pin.getMessageRefer().getConversationId())) {
            return;
          }
          String clientId = pin.getMessageRefer().getMessageClientId();
          if (pinned) {
            addPinLiveData.setValue(new Pair<>(clientId, pin));
          } else {
            removePinLiveData.setValue(clientId);
          }
        }
      };

  /** Starts following the conversation's events. */
  public void init(String conversationId) {
    this.conversationId = conversationId;
    V2MessageProvider.addMessageListener(messageListener);
  }

  public String getConversationId() {
    return conversationId;
  }

  public boolean isTeam() {
    // Decided by the type encoded in the conversation id, not by a server call.
    return V2NIMConversationIdUtil.conversationType(conversationId)
        == com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType
            .V2NIM_CONVERSATION_TYPE_TEAM;
  }

  public MutableLiveData<FetchResult<List<ChatMessageBean>>> getMessageLiveData() {
    return messageLiveData;
  }

  public MutableLiveData<FetchResult<List<ChatMessageBean>>> getReceiveLiveData() {
    return receiveLiveData;
  }

  public MutableLiveData<FetchResult<ChatMessageBean>> getSendLiveData() {
    return sendLiveData;
  }

  public MutableLiveData<FetchResult<List<ChatMessageBean>>> getDeleteLiveData() {
    return deleteLiveData;
  }

  public MutableLiveData<FetchResult<List<ChatMessageBean>>> getRevokeLiveData() {
    return revokeLiveData;
  }

  public MutableLiveData<Pair<String, V2NIMMessagePin>> getAddPinLiveData() {
    return addPinLiveData;
  }

  public MutableLiveData<String> getRemovePinLiveData() {
    return removePinLiveData;
  }

  public MutableLiveData<FetchResult<List<V2NIMUser>>> getUserInfoLiveData() {
    return userInfoLiveData;
  }

  /** The peer's read receipts of this P2P conversation, as they arrive. */
  public MutableLiveData<V2NIMP2PMessageReadReceipt> getReadReceiptLiveData() {
    return readReceiptLiveData;
  }

  /** The team's info, for a team page's title. */
  public MutableLiveData<V2NIMTeam> getTeamInfoLiveData() {
    return teamInfoLiveData;
  }

  /** The P2P peer's profile, or the team's info, for the page's title. */
  public void getPeerInfo() {
    if (isTeam()) {
      // Teams are looked up as the advanced type; success goes to teamInfoLiveData but failure to
      // userInfoLiveData, so that one observer sees both P2P and team errors.
      NIMClient.getService(V2NIMTeamService.class)
          .getTeamInfo(
              V2NIMConversationIdUtil.conversationTargetId(conversationId),
              V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
              teamInfoLiveData::setValue,
              error -> userInfoLiveData.setValue(new FetchResult<>(error.getCode(), error.getDesc())));
      return;
    }
    // For P2P the peer's account is the conversation's target id, sent as a one-element list.
    ContactRepo.getUserInfo(
        Collections.singletonList(V2NIMConversationIdUtil.conversationTargetId(conversationId)),
        new FetchCallback<List<V2NIMUser>>() {
          @Override
          public void onSuccess(List<V2NIMUser> data) {
            userInfoLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, data));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            userInfoLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  /** The newest page of the conversation, oldest first, each message with its pin. */
  public void getMessageList() {
    // Only the conversation and the page limit of 100 are set; other options keep the SDK's
    // defaults.
    V2NIMMessageListOption option = new V2NIMMessageListOption();
    option.setConversationId(conversationId);
    option.setLimit(PAGE_SIZE);
    V2MessageProvider.getMessageList(
        option,
        new FetchCallback<List<V2NIMMessage>>() {
          @Override
          public void onSuccess(List<V2NIMMessage> data) {
            List<ChatMessageBean> beans = beansOf(data);
            // beansOf has already dropped other conversations' messages; the order is reversed to
            // give oldest first, and pins are attached before anything is posted.
            Collections.reverse(beans);
            attachPins(beans);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            messageLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  /**
   * Posts Init in both branches: if the pin list fails, the messages are shown without pins rather
   * than not at all.
   */
  private void attachPins(List<ChatMessageBean> beans) {
    V2MessageProvider.getPinMessageList(
        conversationId,
        new FetchCallback<List<V2NIMMessagePin>>() {
          @Override
          public void onSuccess(List<V2NIMMessagePin> pins) {
            for (ChatMessageBean bean : beans) {
              setPinOf(bean.getMessageData(), pins);
            }
            messageLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, beans));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            messageLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, beans));
          }
        });
  }

  /**
   * Sends a message to this conversation, asking for read receipts when the receipt switch is on;
   * the page gets it back, sent or failed.
   */
  public void sendMessage(V2NIMMessage message) {
    V2NIMSendMessageParams params = new V2NIMSendMessageParams();
    // Read receipts are asked for only while ChatConfigManager.showReadStatus is true at send
    // time.
    params.setMessageConfig(
        V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder()
            .withReadReceiptEnabled(ChatConfigManager.showReadStatus)
            .build());
    V2MessageProvider.sendMessage(
        message,
        conversationId,
        params,
        new ProgressFetchCallback<V2NIMSendMessageResult>() {
          @Override
          public void onProgress(int progress) {}

          @Override
          public void onSuccess(V2NIMSendMessageResult data) {
            // The bean wraps the message the SDK returned in the result, not the one passed in.
            sendLiveData.setValue(
                new FetchResult<>(
                    FetchResult.FetchType.Add,
                    new ChatMessageBean(new IMMessageInfo(data.getMessage()))));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // The failed message stays this user's, marked with the server's answer.
            V2NIMMessageStatus status = new V2NIMMessageStatus();
            status.setErrorCode(errorCode);
            message.setMessageStatus(status);
            message.setSelf(true);
            FetchResult<ChatMessageBean> result = new FetchResult<>(errorCode, errorMsg);
            result.setData(new ChatMessageBean(new IMMessageInfo(message)));
            sendLiveData.setValue(result);
          }
        });
  }

  /**
   * Sends a message built off the main thread (a picked file); resend marks a failed message sent
   * again, which the page then shows in its old place.
   */
  public static void processMessage(
      ChatBaseViewModel viewModel, V2NIMMessage message, boolean resend) {
    // Clears the error status that a failed send's onError put on the message, before it is sent
    // again.
    if (resend) {
      message.setMessageStatus(null);
    }
    viewModel.sendMessage(message);
  }

  /** Deletes a message for this user. */
  public void deleteMessage(ChatMessageBean bean) {
    // Delete and revoke share removalCallback, each posting to its own LiveData.
    V2MessageProvider.deleteMessage(
        bean.getMessageData().getMessage(), null, false, removalCallback(bean, deleteLiveData));
  }

  /** Revokes a message sent by this user. */
  public void revokeMessage(ChatMessageBean bean) {
    V2MessageProvider.revokeMessage(
        bean.getMessageData().getMessage(),
        new V2NIMMessageRevokeParams(),
        removalCallback(bean, revokeLiveData));
  }

  /** Hands the removed message, or the error, to the page through the given LiveData. */
  private static FetchCallback<Void> removalCallback(
      ChatMessageBean bean, MutableLiveData<FetchResult<List<ChatMessageBean>>> liveData) {
    // On success the given bean is posted as a one-element Remove list; an error result carries
    // only code and text, not the bean.
    return new FetchCallback<Void>() {
      @Override
      public void onSuccess(Void data) {
        liveData.setValue(
            new FetchResult<>(FetchResult.FetchType.Remove, Collections.singletonList(bean)));
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        liveData.setValue(new FetchResult<>(errorCode, errorMsg));
      }
    };
  }

  /** Pins a message; the pin comes back through the pin notification. */
  public void pinMessage(ChatMessageBean bean, FetchCallback<Void> callback) {
    // The callback gets only the call's outcome; the page's pin mark comes from
    // onMessagePinNotification through addPinLiveData.
    V2MessageProvider.pinMessage(bean.getMessageData().getMessage(), null, callback);
  }

  public void unpinMessage(ChatMessageBean bean, FetchCallback<Void> callback) {
    // Like pinMessage, the callback reports only the call's outcome.
    V2MessageProvider.unpinMessage(bean.getMessageData().getMessage(), null, callback);
  }

  /** The conversation's pinned messages, each with its pin. */
  public void getPinnedMessages(FetchCallback<List<IMMessageInfo>> callback) {
    V2MessageProvider.getPinMessageList(
        conversationId,
        new FetchCallback<List<V2NIMMessagePin>>() {
          @Override
          public void onSuccess(List<V2NIMMessagePin> pins) {
            // No pins means an empty list at once, with no second request.
            if (pins == null || pins.isEmpty()) {
              callback.onSuccess(new ArrayList<>());
              return;
            }
            List<String> ids = new ArrayList<>();
            for (V2NIMMessagePin pin : pins) {
              ids.add(pin.getMessageRefer().getMessageClientId());
            }
            // The pinned messages are fetched by their client ids; each then gets its pin by
            // matching id, in the order the SDK returns the messages. An error in either step goes
            // to the caller's callback.
            V2MessageProvider.getMessageListByIds(
                ids,
                new FetchCallback<List<V2NIMMessage>>() {
                  @Override
                  public void onSuccess(List<V2NIMMessage> messages) {
                    List<IMMessageInfo> infos = new ArrayList<>();
                    for (V2NIMMessage message : messages) {
                      IMMessageInfo info = new IMMessageInfo(message);
                      setPinOf(info, pins);
                      infos.add(info);
                    }
                    callback.onSuccess(infos);
                  }

                  @Override
                  public void onError(int errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                  }
                });
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            callback.onError(errorCode, errorMsg);
          }
        });
  }

  /** Gives the message its pin among the conversation's pins, if it has one. */
  private static void setPinOf(IMMessageInfo info, List<V2NIMMessagePin> pins) {
    // Matches by client id; if more than one pin has the id, the last one wins. For example, with
    // pins for ids b and a, a message with id a gets the second pin.
    if (pins == null) {
      return;
    }
    String clientId = info.getMessage().getMessageClientId();
    for (V2NIMMessagePin pin : pins) {
      if (clientId.equals(pin.getMessageRefer().getMessageClientId())) {
        info.setPinOption(pin);
      }
    }
  }

  /**
   * Null gives an empty list. Messages of other conversations are dropped: of three messages with
   * one from elsewhere, two beans come back, each wrapping an IMMessageInfo.
   */
  private List<ChatMessageBean> beansOf(List<V2NIMMessage> messages) {
    List<ChatMessageBean> beans = new ArrayList<>();
    if (messages != null) {
      for (V2NIMMessage message : messages) {
        if (conversationId.equals(message.getConversationId())) {
          beans.add(new ChatMessageBean(new IMMessageInfo(message)));
        }
      }
    }
    return beans;
  }

  @Override
  protected void onCleared() {
    // Pairs with the add in init; without it the provider would keep calling this listener, and
    // posting to the LiveData, after the page is gone.
    V2MessageProvider.removeMessageListener(messageListener);
  }
}
