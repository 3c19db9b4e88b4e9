/*
 * Feeds values, progress and an SDK error straight into the dispatcher and router classes, each
 * built with an id and a RecordingCallback. The recorded strings show what each id passes on to
 * the kit callback.
 */
package com.netease.yunxin.kit.corekit.im2;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.yunxin.kit.corekit.im2.provider.FileProgressDispatcher;
import com.netease.yunxin.kit.corekit.im2.provider.FileProgressFailureDispatcher;
import com.netease.yunxin.kit.corekit.im2.provider.FileProgressSuccessDispatcher;
import com.netease.yunxin.kit.corekit.im2.provider.MessageUserInfoFailureDispatcher;
import com.netease.yunxin.kit.corekit.im2.provider.MessageUserInfoSuccessDispatcher;
import com.netease.yunxin.kit.corekit.im2.provider.ProviderFailureRouter;
import com.netease.yunxin.kit.corekit.im2.provider.ProviderSuccessRouter;
import com.netease.yunxin.kit.corekit.im2.provider.TeamFriendMessageSuccessDispatcher;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SDK callbacks reach the kit callback through the id-routed dispatchers. */
@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {

  /**
   * Shared by the failure cases, so each forwarded error records as "error:408:timeout".
   */
  private final V2NIMError error = new V2NIMError(408, "timeout");

  @Test
  public void successIdsReachTheirHandlers() {
    RecordingCallback<Object> callback = new RecordingCallback<>();
    // Id 7 passes null on, not the 3 it was given, which records as "success:null".
    new MessageUserInfoSuccessDispatcher(7, callback).onSuccess(3);
    // Id 99 passes the empty list through, which records as "success:[]".
    new MessageUserInfoSuccessDispatcher(99, callback).onSuccess(Collections.emptyList());
    new TeamFriendMessageSuccessDispatcher(20, callback).onSuccess("hello");
    // Id 15 passes 4 through unchanged, and id -1 passes null through.
    new ProviderSuccessRouter(15, callback).onSuccess(4);
    new ProviderSuccessRouter(-1, callback).onSuccess(null);
    assertEquals(
        Arrays.asList("success:null", "success:[]", "success:hello", "success:4", "success:null"),
        callback.heard);
  }

  @Test
  public void progressAndSuccessOfAFileReachTheKitCallback() {
    RecordingCallback<Object> callback = new RecordingCallback<>();
    // Progress values pass through as they are, whatever the dispatcher's id: 40 for id 1 and 70
    // for id 2.
    new FileProgressDispatcher(1, callback).onProgress(40);
    new FileProgressDispatcher(2, callback).onProgress(70);
    // A file's success reaches the same callback, after its progress.
    new FileProgressSuccessDispatcher(1, callback).onSuccess(null);
    assertEquals(Arrays.asList("progress:40", "progress:70", "success:null"), callback.heard);
  }

  @Test
  public void failuresCarryCodeAndDescription() {
    RecordingCallback<Object> callback = new RecordingCallback<>();
    new MessageUserInfoFailureDispatcher(20, callback).onFailure(error);
    new ProviderFailureRouter(3, callback).onFailure(error);
    // This constructor takes the callback before the id.
    new FileProgressFailureDispatcher(callback, 1).onFailure(error);
    // A null callback is allowed: nothing throws and nothing is recorded, so only the three
    // earlier errors are heard.
    new ProviderFailureRouter(3, null).onFailure(error);
    assertEquals(Collections.nCopies(3, "error:408:timeout"), callback.heard);
  }
}
