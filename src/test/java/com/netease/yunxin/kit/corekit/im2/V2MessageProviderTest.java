package com.netease.yunxin.kit.corekit.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CORE-1: the message facade over the SDK's message service. */
@RunWith(RobolectricTestRunner.class)
public class V2MessageProviderTest {

  private final V2NIMMessage message = V2NIMMessageCreator.createTextMessage("hi");

  @Before
  public void installService() {
    FakeImService.install();
  }

  @org.junit.After
  public void uninstallServices() {
    FakeImService.uninstall();
  }

  @Test
  public void sendMessageReportsProgressThenTheResult() {
    V2NIMSendMessageResult result = new V2NIMSendMessageResult(message, null, null);
    FakeImService.answer(result);
    FakeImService.progress = 40;
    RecordingCallback<V2NIMSendMessageResult> callback = new RecordingCallback<>();
    V2MessageProvider.sendMessage(message, "me|1|bob", null, callback);
    assertEquals(Collections.singletonList("sendMessage"), FakeImService.calls);
    assertEquals("me|1|bob", FakeImService.arguments.get(0)[1]);
    assertEquals(Arrays.asList("progress:40", "success:" + result), callback.heard);
  }

  @Test
  public void failuresCarryTheSdkCodeAndNullCallbacksAreDropped() {
    FakeImService.fail(404, "no such message");
    RecordingCallback<Void> callback = new RecordingCallback<>();
    V2MessageProvider.revokeMessage(message, null, callback);
    assertEquals(Collections.singletonList("error:404:no such message"), callback.heard);
    V2MessageProvider.revokeMessage(message, null, null);
    assertEquals(2, FakeImService.calls.size());
  }

  @Test
  public void removeCollectionsHidesTheCount() {
    FakeImService.answer(3);
    RecordingCallback<Void> callback = new RecordingCallback<>();
    V2MessageProvider.removeCollections(Collections.emptyList(), callback);
    assertEquals(Collections.singletonList("success:null"), callback.heard);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void suspendFormAnswersWithResultInfo() {
    List<V2NIMMessage> list = Collections.singletonList(message);
    FakeImService.answer(list);
    ResultInfo<List<V2NIMMessage>> ok = (ResultInfo<List<V2NIMMessage>>)
        V2MessageProvider.INSTANCE.getMessageList(new V2NIMMessageListOption(), frame());
    assertTrue(ok.getSuccess());
    assertEquals(list, ok.getValue());

    FakeImService.fail(500, "busy");
    ResultInfo<List<V2NIMMessage>> failed = (ResultInfo<List<V2NIMMessage>>)
        V2MessageProvider.INSTANCE.getMessageList(new V2NIMMessageListOption(), frame());
    assertFalse(failed.getSuccess());
    assertNull(failed.getValue());
    assertEquals(500, failed.getMsg().getCode());
    assertEquals("busy", failed.getMsg().getMessage());
  }

  /** The frame of a coroutine that calls the suspend form; the SDK answers before it suspends. */
  static <T> Continuation<T> frame() {
    return new Continuation<T>() {
      @Override
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      @Override
      public void resumeWith(Object result) {}
    };
  }
}
