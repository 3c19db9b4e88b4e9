/*
 * Wraps the SDK message service, fetched once when the class loads, in two calling styles. Static
 * methods take a FetchCallback or ProgressFetchCallback and send the SDK's success, failure and
 * progress results through small private handlers. Instance methods reached through INSTANCE take
 * a Continuation and turn the same SDK calls into one ResultInfo for a coroutine. The handlers
 * skip a null callback and reduce a V2NIMError to its code and description. The class also keeps
 * the current chatting conversation id in static state, with a conversation type that is derived
 * lazily and reset by the set and clear calls. A block of package-private forwarders with short
 * names at the end exposes the private handlers to other classes in the package.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickComment;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageQuickCommentPushConfig;
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIRegenParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIStreamStopParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageRevokeParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMVoiceToTextParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;
import com.netease.yunxin.kit.corekit.model.ErrorMsg;
import com.netease.yunxin.kit.corekit.model.ResultInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class V2MessageProvider {
  /**
   * Log tag. Only the two getMessageList overloads use it.
   */
  private static final String TAG = "MessageProvider";

  /**
   * The suspend methods and the chatting-id methods are instance methods, so callers reach them
   * through this singleton. The callback methods are static and need no instance.
   */
  public static final V2MessageProvider INSTANCE = new V2MessageProvider();

  /**
   * A private constructor means code outside the class cannot create a second instance, so
   * INSTANCE is the only one in normal use.
   */
  private V2MessageProvider() {}

  /**
   * chatType is a cache derived from conversationId. Only getChattingType fills it, and
   * setChattingId and clearChattingId empty it.
   */
  private static String conversationId;
  private static V2NIMConversationType chatType;

  /**
   * Looked up once during static initialisation and shared by every wrapper below. No method
   * fetches the service again.
   */
  private static final V2NIMMessageService messageService =
      NIMClient.getService(V2NIMMessageService.class);

  // Bridges the callback API to a coroutine: suspends until one of the callbacks resumes it.
  public final Object getMessageListByRefers(
      List<? extends V2NIMMessageRefer> messageRefers, Continuation frame) {
    // The frame is intercepted before it is wrapped, so resuming it dispatches through the
    // caller's continuation interceptor. It does not run inline on whatever thread the SDK calls
    // back on.
    SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(frame));
    // The raw List cast passes the wildcard-typed list to the SDK's parameter type. It only
    // changes the static type; no new list is built here.
    messageService.getMessageListByRefers((List) messageRefers,
        new V2NIMSuccessCallback<List<V2NIMMessage>>() {
          public final void onSuccess(List<V2NIMMessage> list) {
            // Success resumes with a ResultInfo that carries the list as data and no error
            // message.
            safeContinuation.resumeWith(new ResultInfo(list, false, null, 6, null));
          }
        }, new V2NIMFailureCallback() {
          public final void onFailure(V2NIMError error) {
            // Failure resumes normally, not with an exception. The ResultInfo has null data and an
            // ErrorMsg built from the SDK error's code and description, so the caller must check
            // the error field rather than catch.
            safeContinuation.resumeWith(new ResultInfo(null, false,
                new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
          }
        });
    // getOrThrow returns the ResultInfo directly if a callback has already resumed the
    // continuation. Otherwise it returns the suspension marker, and the coroutine machinery waits
    // for the later resumeWith. A second resume on the same SafeContinuation would throw, so only
    // one of the two callbacks may ever fire.
    Object object = safeContinuation.getOrThrow();
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    return object;
  }

  /**
   * Suspend form of the lookup by client ids. It uses the same bridge as getMessageListByRefers,
   * so failures come back inside the ResultInfo and are not thrown.
   */
  public final Object getMessageListByIds(List<String> messageClientIds, Continuation frame) {
    SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(frame));
    messageService.getMessageListByIds(messageClientIds,
        new V2NIMSuccessCallback<List<V2NIMMessage>>() {
          public final void onSuccess(List<V2NIMMessage> list) {
            safeContinuation.resumeWith(new ResultInfo(list, false, null, 6, null));
          }
        }, new V2NIMFailureCallback() {
          public final void onFailure(V2NIMError error) {
            safeContinuation.resumeWith(new ResultInfo(null, false,
                new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
          }
        });
    Object object = safeContinuation.getOrThrow();
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    return object;
  }

  /**
   * Synchronous pass-through. The answer comes straight from the service, with no callback and no
   * suspension.
   */
  public static final boolean isPeerRead(V2NIMMessage message) {
    return messageService.isPeerRead(message);
  }

  /**
   * The pattern every callback wrapper follows: each SDK callback is a lambda that hands the
   * caller's callback and the SDK's value to a private handler. That handler does the null check
   * and the error flattening.
   */
  public static final void searchCloudMessages(
      V2NIMMessageSearchParams params, FetchCallback<List<V2NIMMessage>> callback) {
    messageService.searchCloudMessages(
        params,
        list -> searchCloudMessagesSuccess(callback, list),
        error -> searchCloudMessagesFailure(callback, error));
  }

  /**
   * A null callback is allowed: the result is then simply dropped, and no error is raised.
   */
  private static final void searchCloudMessagesSuccess(FetchCallback fetchCallback, List list) {
    if (fetchCallback != null) fetchCallback.onSuccess(list);
  }

  private static final void searchCloudMessagesFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    // Only the code and description reach the caller. The V2NIMError object itself is not
    // forwarded, so any other detail it holds is lost here.
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Fire-and-report call. The caller learns only success or the error code and description.
   */
  public static final void sendP2PMessageReceipt(V2NIMMessage message, FetchCallback<Void> callback) {
    messageService.sendP2PMessageReceipt(message,
        v -> sendP2PMessageReceiptSuccess(callback, v),
        error -> sendP2PMessageReceiptFailure(callback, error));
  }

  private static final void sendP2PMessageReceiptSuccess(FetchCallback fetchCallback, Void v) {
    // Passes a literal null instead of v; a Void value can only be null, so the effect is the
    // same.
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void sendP2PMessageReceiptFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Callback overload. Java picks between this and the Continuation overload below by the type of
   * the third argument.
   */
  public static final void getTeamMessageReceiptDetail(V2NIMMessage message, Set<String> memberAccountIds, FetchCallback<V2NIMTeamMessageReadReceiptDetail> callback) {
    messageService.getTeamMessageReceiptDetail(message, memberAccountIds,
        detail -> getTeamMessageReceiptDetailSuccess(callback, detail),
        error -> getTeamMessageReceiptDetailFailure(callback, error));
  }

  /**
   * Suspend overload of the call above. It suspends until the SDK reports the detail for the given
   * member account ids, then returns it wrapped in a ResultInfo.
   */
  public final Object getTeamMessageReceiptDetail(V2NIMMessage message, Set<String> memberAccountIds, Continuation frame) {
    SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(frame));
    messageService.getTeamMessageReceiptDetail(message, memberAccountIds,
        new V2NIMSuccessCallback<V2NIMTeamMessageReadReceiptDetail>() {
          public final void onSuccess(V2NIMTeamMessageReadReceiptDetail readReceiptDetail) {
            // Wraps the receipt detail as data with no error.
            safeContinuation.resumeWith(new ResultInfo(readReceiptDetail, false, null, 6, null));
          }
        }, new V2NIMFailureCallback() {
          public final void onFailure(V2NIMError error) {
            safeContinuation.resumeWith(new ResultInfo(null, false,
                new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
          }
        });
    Object object = safeContinuation.getOrThrow();
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    return object;
  }

  private static final void getTeamMessageReceiptDetailSuccess(
      FetchCallback fetchCallback, V2NIMTeamMessageReadReceiptDetail teamMessageReceiptDetail) {
    if (fetchCallback != null) fetchCallback.onSuccess(teamMessageReceiptDetail);
  }

  private static final void getTeamMessageReceiptDetailFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Takes an account id, not a message, and passes it to the SDK unchanged. The success handler
   * receives one receipt object, not a list.
   */
  public static final void getP2PMessageReceipt(
      String accountId, FetchCallback<V2NIMP2PMessageReadReceipt> callback) {
    messageService.getP2PMessageReceipt(accountId,
        receipt -> getP2PMessageReceiptSuccess(callback, receipt),
        error -> getP2PMessageReceiptFailure(callback, error));
  }

  private static final void getP2PMessageReceiptSuccess(
      FetchCallback fetchCallback, V2NIMP2PMessageReadReceipt readReceipt) {
    if (fetchCallback != null) fetchCallback.onSuccess(readReceipt);
  }

  private static final void getP2PMessageReceiptFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Suspend form. One SDK call for the whole list, with the result returned as a single ResultInfo
   * holding the receipt list.
   */
  public final Object getTeamMessageReceipts(
      List<? extends V2NIMMessage> messages, Continuation frame) {
    SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(frame));
    messageService.getTeamMessageReceipts((List) messages,
        new V2NIMSuccessCallback<List<V2NIMTeamMessageReadReceipt>>() {
          public final void onSuccess(List<V2NIMTeamMessageReadReceipt> readReceipts) {
            safeContinuation.resumeWith(new ResultInfo(readReceipts, false, null, 6, null));
          }
        }, new V2NIMFailureCallback() {
          public final void onFailure(V2NIMError error) {
            safeContinuation.resumeWith(new ResultInfo(null, false,
                new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
          }
        });
    Object object = safeContinuation.getOrThrow();
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    return object;
  }

  /**
   * Handler for sendTeamMessageReceipts, which is declared further down. It passes null because
   * the SDK success value is Void.
   */
  private static final void sendTeamMessageReceiptsSuccess(
      FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void sendTeamMessageReceiptsFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Callback overload of getTeamMessageReceipts. The messages go to the same SDK method as the
   * suspend form; only the delivery of the result differs.
   */
  public static final void getTeamMessageReceipts(List<? extends V2NIMMessage> messages,
      FetchCallback<List<V2NIMTeamMessageReadReceipt>> callback) {
    messageService.getTeamMessageReceipts((List) messages,
        list -> getTeamMessageReceiptsSuccess(callback, list),
        error -> getTeamMessageReceiptsFailure(callback, error));
  }

  private static final void getTeamMessageReceiptsSuccess(
      FetchCallback fetchCallback, List list) {
    if (fetchCallback != null) fetchCallback.onSuccess(list);
  }

  private static final void getTeamMessageReceiptsFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Logs the option through string concatenation before the call. A null option logs as "null" and
   * is still passed on to the SDK.
   */
  public static final void getMessageList(
      V2NIMMessageListOption option, FetchCallback<List<V2NIMMessage>> callback) {
    ALog.d(TAG, "getMessageList: " + option);
    messageService.getMessageList(option,
        list -> getMessageListSuccess(callback, list),
        error -> getMessageListFailure(callback, error));
  }

  /**
   * Suspend overload with the same logging as the callback form, then the usual Continuation
   * bridge around the SDK call.
   */
  public final Object getMessageList(
      V2NIMMessageListOption option, Continuation frame) {
    // The log line is written before suspending, so it appears even for a request whose callback
    // never fires.
    ALog.d(TAG, "getMessageList: " + option);
    SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(frame));
    messageService.getMessageList(option,
        new V2NIMSuccessCallback<List<V2NIMMessage>>() {
          public final void onSuccess(List<V2NIMMessage> list) {
            safeContinuation.resumeWith(new ResultInfo(list, false, null, 6, null));
          }
        }, new V2NIMFailureCallback() {
          public final void onFailure(V2NIMError error) {
            safeContinuation.resumeWith(new ResultInfo(null, false,
                new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
          }
        });
    Object object = safeContinuation.getOrThrow();
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    return object;
  }

  private static final void getMessageListSuccess(FetchCallback fetchCallback, List list) {
    if (fetchCallback != null) fetchCallback.onSuccess(list);
  }

  private static final void getMessageListFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Passes the message and regeneration params unchanged. On success the callback receives null,
   * because the SDK reports Void.
   */
  public static final void regenAIMessage(V2NIMMessage message, V2NIMMessageAIRegenParams params, FetchCallback<Void> callback) {
    messageService.regenAIMessage(message, params,
        v -> regenAIMessageSuccess(callback, v),
        error -> regenAIMessageFailure(callback, error));
  }

  private static final void regenAIMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void regenAIMessageFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * replyIdx, commentId and pushConfig go to the SDK in the same order they arrive. This wrapper
   * does not check or change any of them.
   */
  public static final void addQuickComment(V2NIMMessage message, long replyIdx, String commentId,
                                           V2NIMMessageQuickCommentPushConfig pushConfig, FetchCallback<Void> callback) {
    messageService.addQuickComment(message, replyIdx, commentId, pushConfig,
        v -> addQuickCommentSuccess(callback, v),
        error -> addQuickCommentFailure(callback, error));
  }

  private static final void addQuickCommentSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void addQuickCommentFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Unlike addQuickComment, this takes a V2NIMMessageRefer rather than a full message. The reply
   * index and comment id are passed through as given.
   */
  public static final void removeQuickComment(V2NIMMessageRefer messageRefer, long replyIdx, String commentId, FetchCallback<Void> callback) {
    messageService.removeQuickComment(messageRefer, replyIdx, commentId,
        v -> removeQuickCommentSuccess(callback, v),
        error -> removeQuickCommentFailure(callback, error));
  }

  private static final void removeQuickCommentSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void removeQuickCommentFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * The success value is a map from String keys to lists of quick comments. It is handed over as
   * the SDK delivers it.
   */
  public static final void getQuickCommentList(List<? extends V2NIMMessage> messages, FetchCallback<Map<String, List<V2NIMMessageQuickComment>>> callback) {
    messageService.getQuickCommentList((List) messages,
        map -> getQuickCommentListSuccess(callback, map),
        error -> getQuickCommentListFailure(callback, error));
  }

  private static final void getQuickCommentListSuccess(
      FetchCallback fetchCallback, Map map) {
    if (fetchCallback != null) fetchCallback.onSuccess(map);
  }

  private static final void getQuickCommentListFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Callback overload of the suspend getMessageListByIds above. It reaches the same SDK method
   * with the same client ids.
   */
  public static final void getMessageListByIds(
      List<String> messageClientIds, FetchCallback<List<V2NIMMessage>> callback) {
    messageService.getMessageListByIds(messageClientIds,
        messages -> getMessageListByIdsSuccess(callback, messages),
        error -> getMessageListByIdsFailure(callback, error));
  }

  private static final void getMessageListByIdsSuccess(FetchCallback fetchCallback, List list) {
    if (fetchCallback != null) fetchCallback.onSuccess(list);
  }

  private static final void getMessageListByIdsFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Callback overload of the suspend getMessageListByRefers. The same raw List cast is applied to
   * the refers.
   */
  public static final void getMessageListByRefers(List<? extends V2NIMMessageRefer> messageRefers,
      FetchCallback<List<V2NIMMessage>> callback) {
    messageService.getMessageListByRefers((List) messageRefers,
        messages -> getMessageListByRefersSuccess(callback, messages),
        error -> getMessageListByRefersFailure(callback, error));
  }

  private static final void getMessageListByRefersSuccess(
      FetchCallback fetchCallback, List list) {
    if (fetchCallback != null) fetchCallback.onSuccess(list);
  }

  private static final void getMessageListByRefersFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * The nick string is passed as the second SDK argument. Success carries no value.
   */
  public static final void pinMessage(V2NIMMessage message, String nick, FetchCallback<Void> callback) {
    messageService.pinMessage(message, nick,
        v -> pinMessageSuccess(callback, v),
        error -> pinMessageFailure(callback, error));
  }

  /**
   * Suspend form. A single conversation id string goes to getPinnedMessageList, and the pin list
   * comes back in a ResultInfo.
   */
  public final Object getPinnedMessageList(String conversationIds, Continuation frame) {
    SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(frame));
    messageService.getPinnedMessageList(conversationIds,
        new V2NIMSuccessCallback<List<V2NIMMessagePin>>() {
          public final void onSuccess(List<V2NIMMessagePin> messagePins) {
            safeContinuation.resumeWith(new ResultInfo(messagePins, false, null, 6, null));
          }
        }, new V2NIMFailureCallback() {
          public final void onFailure(V2NIMError error) {
            safeContinuation.resumeWith(new ResultInfo(null, false,
                new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
          }
        });
    Object object = safeContinuation.getOrThrow();
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    return object;
  }

  private static final void pinMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void pinMessageFailure(FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Despite its different name, this calls the same SDK getPinnedMessageList as the suspend method
   * above. It only delivers the pins through a FetchCallback instead.
   */
  public static final void getPinMessageList(String conversationIds, FetchCallback<List<V2NIMMessagePin>> callback) {
    messageService.getPinnedMessageList(conversationIds,
        messagePins -> getPinMessageListSuccess(callback, messagePins),
        error -> getPinMessageListFailure(callback, error));
  }

  private static final void getPinMessageListSuccess(
      FetchCallback fetchCallback, List list) {
    if (fetchCallback != null) fetchCallback.onSuccess(list);
  }

  private static final void getPinMessageListFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Same argument shape as pinMessage: message plus nick. Success carries no value.
   */
  public static final void updatePinMessage(V2NIMMessage message, String nick, FetchCallback<Void> callback) {
    messageService.updatePinMessage(message, nick,
        v -> updatePinMessageSuccess(callback, v),
        error -> updatePinMessageFailure(callback, error));
  }

  private static final void updatePinMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void updatePinMessageFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Takes a refer and an extension string rather than a full message and a nick.
   */
  public static final void unpinMessage(V2NIMMessageRefer messageRefer, String extension, FetchCallback<Void> callback) {
    messageService.unpinMessage(messageRefer, extension,
        v -> unpinMessageSuccess(callback, v),
        error -> unpinMessageFailure(callback, error));
  }

  private static final void unpinMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void unpinMessageFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Arguments go to the SDK in this order: message, conversationIds, fromAccountIds, then the long
   * nick. The success callback receives the message object the SDK returns.
   */
  public static final void insertMessageToLocal(V2NIMMessage message, String conversationIds, String fromAccountIds, long nick, FetchCallback<V2NIMMessage> callback) {
    messageService.insertMessageToLocal(message, conversationIds, fromAccountIds, nick,
        insertedMessage -> insertMessageToLocalSuccess(callback, insertedMessage),
        error -> insertMessageToLocalFailure(callback, error));
  }

  private static final void insertMessageToLocalSuccess(
      FetchCallback fetchCallback, V2NIMMessage insertedMessage) {
    if (fetchCallback != null) fetchCallback.onSuccess(insertedMessage);
  }

  private static final void insertMessageToLocalFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Success forwards the message the SDK reports after the update, not the message that was passed
   * in.
   */
  public static final void updateMessageLocalExtension(V2NIMMessage message, String conversationIds, FetchCallback<V2NIMMessage> callback) {
    messageService.updateMessageLocalExtension(message, conversationIds,
        updatedMessage -> updateMessageLocalExtensionSuccess(callback, updatedMessage),
        error -> updateMessageLocalExtensionFailure(callback, error));
  }

  private static final void updateMessageLocalExtensionSuccess(
      FetchCallback fetchCallback, V2NIMMessage updatedMessage) {
    if (fetchCallback != null) fetchCallback.onSuccess(updatedMessage);
  }

  private static final void updateMessageLocalExtensionFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Stops an AI stream for the message using the given params. Success carries no value.
   */
  public static final void stopAIStreamMessage(V2NIMMessage message, V2NIMMessageAIStreamStopParams param, FetchCallback<Void> callback) {
    messageService.stopAIStreamMessage(message, param,
        v -> stopAIStreamMessageSuccess(callback, v),
        error -> stopAIStreamMessageFailure(callback, error));
  }

  /**
   * Result is a String from the SDK, forwarded unchanged. A null callback discards it.
   */
  public static final void voiceToText(V2NIMVoiceToTextParams params, FetchCallback<String> callback) {
    messageService.voiceToText(params,
        text -> voiceToTextSuccess(callback, text),
        error -> voiceToTextFailure(callback, error));
  }

  private static final void stopAIStreamMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void stopAIStreamMessageFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  private static final void voiceToTextSuccess(FetchCallback fetchCallback, String text) {
    if (fetchCallback != null) fetchCallback.onSuccess(text);
  }

  private static final void voiceToTextFailure(FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * The raw List cast lets a list of any V2NIMMessage subtype through. The handlers are declared
   * near getTeamMessageReceipts above.
   */
  public static final void sendTeamMessageReceipts(List<? extends V2NIMMessage> messages, FetchCallback<Void> callback) {
    messageService.sendTeamMessageReceipts((List) messages,
        v -> sendTeamMessageReceiptsSuccess(callback, v),
        error -> sendTeamMessageReceiptsFailure(callback, error));
  }

  /**
   * The collection and new extension are passed through. Success forwards the collection object
   * the SDK returns.
   */
  public static final void updateCollectionExtension(V2NIMCollection collection, String extension, FetchCallback<V2NIMCollection> callback) {
    messageService.updateCollectionExtension(collection, extension,
        updatedCollection -> updateCollectionExtensionSuccess(callback, updatedCollection),
        error -> updateCollectionExtensionFailure(callback, error));
  }

  /**
   * onlyDeleteLocal and extension go to the SDK unchanged; this wrapper adds no logic of its own
   * for either.
   */
  public static final void deleteMessage(V2NIMMessage message, String extension, boolean onlyDeleteLocal, FetchCallback<Void> callback) {
    messageService.deleteMessage(message, extension, onlyDeleteLocal,
        v -> deleteMessageSuccess(callback, v),
        error -> deleteMessageFailure(callback, error));
  }

  private static final void updateCollectionExtensionSuccess(
      FetchCallback fetchCallback, V2NIMCollection collection) {
    if (fetchCallback != null) fetchCallback.onSuccess(collection);
  }

  private static final void updateCollectionExtensionFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  private static final void deleteMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void deleteMessageFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Batch form of deleteMessage. It is one SDK call for the whole list, with a single success or
   * failure report.
   */
  public static final void deleteMessages(List<? extends V2NIMMessage> messages, String extension,
      boolean onlyDeleteLocal, FetchCallback<Void> callback) {
    messageService.deleteMessages((List) messages, extension, onlyDeleteLocal,
        v -> deleteMessagesSuccess(callback, v),
        error -> deleteMessagesFailure(callback, error));
  }

  private static final void deleteMessagesSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void deleteMessagesFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Revokes with the given params. The caller gets null on success or the error code and
   * description.
   */
  public static final void revokeMessage(V2NIMMessage message, V2NIMMessageRevokeParams params,
      FetchCallback<Void> callback) {
    messageService.revokeMessage(message, params,
        v -> revokeMessageSuccess(callback, v),
        error -> revokeMessageFailure(callback, error));
  }

  private static final void revokeMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void revokeMessageFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * The option is passed straight to the SDK. Success carries no value.
   */
  public static final void clearHistoryMessage(
      V2NIMClearHistoryMessageOption option, FetchCallback<Void> callback) {
    messageService.clearHistoryMessage(
        option,
        v -> clearHistoryMessageSuccess(callback, v),
        error -> clearHistoryMessageFailure(callback, error));
  }

  private static final void clearHistoryMessageSuccess(FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void clearHistoryMessageFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Success forwards the newly added collection as the SDK returns it.
   */
  public static final void addCollection(V2NIMAddCollectionParams params, FetchCallback<V2NIMCollection> callback) {
    messageService.addCollection(
        params,
        collection -> addCollectionSuccess(callback, collection),
        error -> addCollectionFailure(callback, error));
  }

  private static final void addCollectionSuccess(
      FetchCallback fetchCallback, V2NIMCollection collection) {
    if (fetchCallback != null) fetchCallback.onSuccess(collection);
  }

  private static final void addCollectionFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * The SDK reports an Integer count on success, but the handler below does not pass it on.
   */
  public static final void removeCollections(List<? extends V2NIMCollection> collections, FetchCallback<Void> callback) {
    messageService.removeCollections(
        (List) collections,
        count -> removeCollectionsSuccess(callback, count),
        error -> removeCollectionsFailure(callback, error));
  }

  private static final void removeCollectionsSuccess(FetchCallback fetchCallback, Integer num) {
    // The count in num is dropped and the caller receives null, so a caller of removeCollections
    // cannot learn how many were removed.
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void removeCollectionsFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Query by option. The resulting list is forwarded unchanged.
   */
  public static final void getCollectionListByOption(
      V2NIMCollectionOption option, FetchCallback<List<V2NIMCollection>> callback) {
    messageService.getCollectionListByOption(
        option,
        collections -> getCollectionListByOptionSuccess(callback, collections),
        error -> getCollectionListByOptionFailure(callback, error));
  }

  private static final void getCollectionListByOptionSuccess(
      FetchCallback fetchCallback, List list) {
    if (fetchCallback != null) fetchCallback.onSuccess(list);
  }

  private static final void getCollectionListByOptionFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }

  /**
   * Registers three SDK callbacks: success with the send result, failure, and progress as an int.
   * Each routes to a handler that ignores a null callback.
   */
  public static final void replyMessage(V2NIMMessage message, V2NIMMessage replyMessage,
      V2NIMSendMessageParams params, ProgressFetchCallback<V2NIMSendMessageResult> callback) {
    messageService.replyMessage(
        message,
        replyMessage,
        params,
        result -> replyMessageSuccess(callback, result),
        error -> replyMessageFailure(callback, error),
        progress -> replyMessageProgress(callback, progress));
  }

  private static final void replyMessageSuccess(
      ProgressFetchCallback progressFetchCallback, V2NIMSendMessageResult sendMessageResult) {
    if (progressFetchCallback != null) {
      progressFetchCallback.onSuccess(sendMessageResult);
    }
  }

  private static final void replyMessageFailure(
      ProgressFetchCallback progressFetchCallback, V2NIMError error) {
    if (progressFetchCallback != null) {
      // Code and description are read into locals and then passed to onError, with the same effect
      // as the one-line failure handlers.
      int code = error.getCode();
      String desc = error.getDesc();
      progressFetchCallback.onError(code, desc);
    }
  }

  private static final void replyMessageProgress(
      ProgressFetchCallback progressFetchCallback, int progress) {
    if (progressFetchCallback != null) {
      // Each progress report from the SDK is forwarded unchanged to onProgress.
      progressFetchCallback.onProgress(progress);
    }
  }

  /**
   * The conversationId parameter hides the static field of the same name. The static chatting id
   * is neither read nor changed here; only the argument reaches the SDK.
   */
  public static final void sendMessage(V2NIMMessage message, String conversationId,
      V2NIMSendMessageParams sendMessageParams,
      ProgressFetchCallback<V2NIMSendMessageResult> callback) {
    messageService.sendMessage(
        message,
        conversationId,
        sendMessageParams,
        result -> sendMessageSuccess(callback, result),
        error -> sendMessageFailure(callback, error),
        progress -> sendMessageProgress(callback, progress));
  }

  private static final void sendMessageSuccess(
      ProgressFetchCallback progressFetchCallback, V2NIMSendMessageResult sendMessageResult) {
    if (progressFetchCallback != null) {
      progressFetchCallback.onSuccess(sendMessageResult);
    }
  }

  private static final void sendMessageFailure(
      ProgressFetchCallback progressFetchCallback, V2NIMError error) {
    if (progressFetchCallback != null) {
      int code = error.getCode();
      String desc = error.getDesc();
      progressFetchCallback.onError(code, desc);
    }
  }

  private static final void sendMessageProgress(
      ProgressFetchCallback progressFetchCallback, int progress) {
    if (progressFetchCallback != null) {
      progressFetchCallback.onProgress(progress);
    }
  }

  /**
   * Plain pass-through. To unregister, the same listener instance must later go to
   * removeMessageListener.
   */
  public static final void addMessageListener(V2NIMMessageListener messageListener) {
    messageService.addMessageListener(messageListener);
  }

  /**
   * Cancels the attachment upload for the message. Success carries no value.
   */
  public static final void cancelMessageAttachmentUpload(V2NIMMessage message,
      FetchCallback<Void> callback) {
    messageService.cancelMessageAttachmentUpload(
        message,
        v -> cancelMessageAttachmentUploadSuccess(callback, v),
        error -> cancelMessageAttachmentUploadFailure(callback, error));
  }

  /**
   * Pass-through counterpart of addMessageListener.
   */
  public static final void removeMessageListener(V2NIMMessageListener messageListener) {
    messageService.removeMessageListener(messageListener);
  }

  private static final void cancelMessageAttachmentUploadSuccess(
      FetchCallback fetchCallback, Void v) {
    if (fetchCallback != null) fetchCallback.onSuccess(null);
  }

  private static final void cancelMessageAttachmentUploadFailure(
      FetchCallback fetchCallback, V2NIMError error) {
    if (fetchCallback != null)
      fetchCallback.onError(error.getCode(), error.getDesc());
  }


  /**
   * Writes the static field, so the id is shared by every user of INSTANCE, and getChattingId and
   * getChattingType read this value. chatType is reset so it is derived again from the new id.
   */
  public final void setChattingId(String conversationId) {
    // The class name qualifier is required because the parameter hides the static field. Without
    // it the assignment would only overwrite the parameter.
    V2MessageProvider.conversationId = conversationId;
    chatType = null;
  }

  /**
   * Returns null before any setChattingId call and after clearChattingId.
   */
  public final String getChattingId() {
    return conversationId;
  }

  /**
   * Derives the type lazily from the current chatting id and caches it in the static chatType.
   * While the id is null nothing is cached, so a later call tries again. Once a type is stored, it
   * is returned as-is until setChattingId or clearChattingId resets it.
   */
  public final V2NIMConversationType getChattingType() {
    if (chatType == null) {
      // Reading the field into a local means the null test and the parse use the same value, even
      // if another call changes the field in between.
      String chattingId = conversationId;
      if (chattingId != null) {
        // The type is parsed from the id by the SDK's conversation id utility; no parsing is done
        // in this class.
        chatType = V2NIMConversationIdUtil.conversationType(chattingId);
      }
    }
    return chatType;
  }

  /**
   * Resets both fields, so getChattingType returns null until a new id is set. Example:
   * setChattingId(id), then getChattingType() caches a type; after clearChattingId() both getters
   * return null.
   */
  public final void clearChattingId() {
    conversationId = null;
    chatType = null;
  }

  // The dispatchers reach the handlers above by these names: MessageUserInfo*Dispatcher ids 0 to
  // 18 and TeamFriendMessage*Dispatcher ids 19 up, success then failure of one call per line;
  // FileProgress*Dispatcher type 1 replyMessage, type 2 sendMessage (success, progress, failure).
  static void R(FetchCallback c, Void v) { sendP2PMessageReceiptSuccess(c, v); }
  /**
   * Every forwarder in this block is a one-line call that passes its arguments unchanged to the
   * private handler it names. The null-callback checks therefore still happen inside those
   * handlers.
   */
  static void D(FetchCallback c, V2NIMError e) { sendP2PMessageReceiptFailure(c, e); }
  static void f(FetchCallback c, Void v) { regenAIMessageSuccess(c, v); }
  static void k(FetchCallback c, V2NIMError e) { regenAIMessageFailure(c, e); }
  static void E(FetchCallback c, Void v) { addQuickCommentSuccess(c, v); }
  static void w(FetchCallback c, V2NIMError e) { addQuickCommentFailure(c, e); }
  static void b0(FetchCallback c, Map v) { getQuickCommentListSuccess(c, v); }
  static void J(FetchCallback c, V2NIMError e) { getQuickCommentListFailure(c, e); }
  static void g(FetchCallback c, List v) { searchCloudMessagesSuccess(c, v); }
  static void N(FetchCallback c, V2NIMError e) { searchCloudMessagesFailure(c, e); }
  static void o(FetchCallback c, Void v) { removeQuickCommentSuccess(c, v); }
  static void j(FetchCallback c, V2NIMError e) { removeQuickCommentFailure(c, e); }
  static void m(FetchCallback c, V2NIMMessage v) { insertMessageToLocalSuccess(c, v); }
  static void I(FetchCallback c, V2NIMError e) { insertMessageToLocalFailure(c, e); }
  static void K(FetchCallback c, Integer v) { removeCollectionsSuccess(c, v); }
  static void r(FetchCallback c, V2NIMError e) { removeCollectionsFailure(c, e); }
  static void Y(FetchCallback c, List v) { getTeamMessageReceiptsSuccess(c, v); }
  static void q(FetchCallback c, V2NIMError e) { getTeamMessageReceiptsFailure(c, e); }
  static void x(FetchCallback c, List v) { getMessageListSuccess(c, v); }
  static void d0(FetchCallback c, V2NIMError e) { getMessageListFailure(c, e); }
  static void c0(FetchCallback c, V2NIMCollection v) { addCollectionSuccess(c, v); }
  static void k0(FetchCallback c, V2NIMError e) { addCollectionFailure(c, e); }
  static void i(FetchCallback c, V2NIMCollection v) { updateCollectionExtensionSuccess(c, v); }
  /**
   * The parameter named e and the method named e live in separate Java namespaces, so inside the
   * body e refers to the V2NIMError.
   */
  static void e(FetchCallback c, V2NIMError e) { updateCollectionExtensionFailure(c, e); }
  static void B(FetchCallback c, Void v) { pinMessageSuccess(c, v); }
  static void f0(FetchCallback c, V2NIMError e) { pinMessageFailure(c, e); }
  static void s(FetchCallback c, V2NIMP2PMessageReadReceipt v) { getP2PMessageReceiptSuccess(c, v); }
  static void A(FetchCallback c, V2NIMError e) { getP2PMessageReceiptFailure(c, e); }
  static void Q(FetchCallback c, Void v) { updatePinMessageSuccess(c, v); }
  static void L(FetchCallback c, V2NIMError e) { updatePinMessageFailure(c, e); }
  static void O(FetchCallback c, V2NIMTeamMessageReadReceiptDetail v) { getTeamMessageReceiptDetailSuccess(c, v); }
  /**
   * The callback parameter c shares its name with this method. Inside the body c is the
   * FetchCallback, because Java keeps method and variable names apart.
   */
  static void c(FetchCallback c, V2NIMError e) { getTeamMessageReceiptDetailFailure(c, e); }
  static void n0(FetchCallback c, Void v) { unpinMessageSuccess(c, v); }
  static void W(FetchCallback c, V2NIMError e) { unpinMessageFailure(c, e); }
  static void b(FetchCallback c, List v) { getMessageListByIdsSuccess(c, v); }
  static void u(FetchCallback c, V2NIMError e) { getMessageListByIdsFailure(c, e); }
  static void d(FetchCallback c, Void v) { stopAIStreamMessageSuccess(c, v); }
  static void C(FetchCallback c, V2NIMError e) { stopAIStreamMessageFailure(c, e); }
  static void H(FetchCallback c, Void v) { sendTeamMessageReceiptsSuccess(c, v); }
  static void n(FetchCallback c, V2NIMError e) { sendTeamMessageReceiptsFailure(c, e); }
  static void h0(FetchCallback c, String v) { voiceToTextSuccess(c, v); }
  static void m0(FetchCallback c, V2NIMError e) { voiceToTextFailure(c, e); }
  static void G(FetchCallback c, V2NIMMessage v) { updateMessageLocalExtensionSuccess(c, v); }
  static void S(FetchCallback c, V2NIMError e) { updateMessageLocalExtensionFailure(c, e); }
  static void V(FetchCallback c, Void v) { deleteMessageSuccess(c, v); }
  static void y(FetchCallback c, V2NIMError e) { deleteMessageFailure(c, e); }
  static void p(FetchCallback c, List v) { getMessageListByRefersSuccess(c, v); }
  static void a(FetchCallback c, V2NIMError e) { getMessageListByRefersFailure(c, e); }
  static void e0(FetchCallback c, Void v) { deleteMessagesSuccess(c, v); }
  static void a0(FetchCallback c, V2NIMError e) { deleteMessagesFailure(c, e); }
  static void X(FetchCallback c, List v) { getPinMessageListSuccess(c, v); }
  static void U(FetchCallback c, V2NIMError e) { getPinMessageListFailure(c, e); }
  static void P(FetchCallback c, Void v) { revokeMessageSuccess(c, v); }
  static void v(FetchCallback c, V2NIMError e) { revokeMessageFailure(c, e); }
  static void T(FetchCallback c, List v) { getCollectionListByOptionSuccess(c, v); }
  static void z(FetchCallback c, V2NIMError e) { getCollectionListByOptionFailure(c, e); }
  static void j0(FetchCallback c, Void v) { clearHistoryMessageSuccess(c, v); }
  static void g0(FetchCallback c, V2NIMError e) { clearHistoryMessageFailure(c, e); }
  static void t(FetchCallback c, Void v) { cancelMessageAttachmentUploadSuccess(c, v); }
  static void l0(FetchCallback c, V2NIMError e) { cancelMessageAttachmentUploadFailure(c, e); }
  /**
   * The ProgressFetchCallback forwarders follow the same rule, and the progress ones pass the int
   * through unchanged.
   */
  static void F(ProgressFetchCallback c, V2NIMSendMessageResult r) { replyMessageSuccess(c, r); }
  static void Z(ProgressFetchCallback c, int progress) { replyMessageProgress(c, progress); }
  static void i0(ProgressFetchCallback c, V2NIMError e) { replyMessageFailure(c, e); }
  static void l(ProgressFetchCallback c, V2NIMSendMessageResult r) { sendMessageSuccess(c, r); }
  static void h(ProgressFetchCallback c, int progress) { sendMessageProgress(c, progress); }
  static void M(ProgressFetchCallback c, V2NIMError e) { sendMessageFailure(c, e); }
}
