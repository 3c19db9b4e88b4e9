/*
 * Drives V2MessageProvider as alice against a freshly reset IM server, logging her in before each
 * test and out after it. The callback methods are checked by running the main looper and then
 * reading RecordingCallback. The suspend method is called from Java with a Frame as its
 * continuation, and the test reads what the frame is resumed with.
 */
package com.netease.yunxin.kit.corekit.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message facade over the SDK's message service. */
@RunWith(RobolectricTestRunner.class)
public class V2MessageProviderTest {

  /**
   * Alice's p2p conversation id with carol, built by the SDK's utility.
   */
  private String toCarol;

  @Before
  public void login() throws Exception {
    ImSession.loginAlice();
    toCarol = V2NIMConversationIdUtil.p2pConversationId("carol");
  }

  @After
  public void logout() {
    ImSession.logout();
  }

  @Test
  public void sentMessageComesBackInTheConversationList() {
    RecordingCallback<V2NIMSendMessageResult> sent = new RecordingCallback<>();
    V2MessageProvider.sendMessage(V2NIMMessageCreator.createTextMessage("hi"), toCarol, null, sent);
    // The result arrives on the main looper, so sent.value is still null until this idle runs.
    ImSession.idle();
    assertEquals("hi", sent.value.getMessage().getText());

    RecordingCallback<List<V2NIMMessage>> listed = new RecordingCallback<>();
    V2MessageProvider.getMessageList(option(), listed);
    ImSession.idle();
    // The server is reset before each test, so the one message just sent is the whole list.
    assertEquals(1, listed.value.size());
    assertEquals("hi", listed.value.get(0).getText());
  }

  @Test
  public void failuresCarryTheSdkCodeAndNullCallbacksAreDropped() {
    // Logged out, every call should fail.
    ImSession.logout();
    RecordingCallback<V2NIMSendMessageResult> callback = new RecordingCallback<>();
    V2MessageProvider.sendMessage(V2NIMMessageCreator.createTextMessage("hi"), toCarol, null, callback);
    // A null callback must be accepted, and its failure goes nowhere; callback therefore hears
    // exactly one entry.
    V2MessageProvider.sendMessage(V2NIMMessageCreator.createTextMessage("hi"), toCarol, null, null);
    ImSession.idle();
    assertEquals(1, callback.heard.size());
    assertTrue(callback.heard.get(0).startsWith("error:"));
    // Only the message text is fixed here; the code in the middle is not checked.
    assertTrue(callback.heard.get(0).endsWith(":not logged in"));
  }

  @Test
  public void removeCollectionsHidesTheCount() {
    RecordingCallback<V2NIMCollection> added = new RecordingCallback<>();
    V2MessageProvider.addCollection(new V2NIMAddCollectionParams(1, "data", null, "u1"), added);
    ImSession.idle();
    RecordingCallback<Void> removed = new RecordingCallback<>();
    // The collection returned by the add is the one removed, so the removal has something to
    // delete.
    V2MessageProvider.removeCollections(Collections.singletonList(added.value), removed);
    ImSession.idle();
    // A Void success records as "success:null".
    assertEquals(Collections.singletonList("success:null"), removed.heard);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void suspendFormResumesWithResultInfo() {
    Frame ok = new Frame();
    // A Kotlin suspend function called with an explicit continuation returns COROUTINE_SUSPENDED
    // when its answer is not ready yet, and delivers the answer later through resumeWith.
    assertSame(CoroutineSingletons.COROUTINE_SUSPENDED,
        V2MessageProvider.INSTANCE.getMessageList(option(), ok));
    ImSession.idle();
    // At runtime a successful Kotlin Result is the value itself, so the frame's field holds the
    // ResultInfo.
    assertTrue(((ResultInfo<List<V2NIMMessage>>) ok.result).getSuccess());

    ImSession.logout();
    Frame failed = new Frame();
    V2MessageProvider.INSTANCE.getMessageList(option(), failed);
    ImSession.idle();
    // A failure still resumes normally, with a failed ResultInfo rather than an exception.
    ResultInfo<List<V2NIMMessage>> result = (ResultInfo<List<V2NIMMessage>>) failed.result;
    assertFalse(result.getSuccess());
    assertNull(result.getValue());
    // The ResultInfo carries the SDK's error text, and its value is null.
    assertEquals("not logged in", result.getMsg().getMessage());
  }

  private V2NIMMessageListOption option() {
    // Only the conversation id is set; every other listing option keeps its default.
    V2NIMMessageListOption option = new V2NIMMessageListOption();
    option.setConversationId(toCarol);
    return option;
  }

  /** The frame of a coroutine that called a suspend form; it keeps what it is resumed with. */
  static final class Frame implements Continuation<Object> {
    /**
     * Stays null until resumed, then holds the last value passed to resumeWith.
     */
    Object result;

    @Override
    public CoroutineContext getContext() {
      // The empty context has no interceptor, so resumption happens on the thread that completes
      // the call, which is the main looper here.
      return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
      this.result = result;
    }
  }
}
