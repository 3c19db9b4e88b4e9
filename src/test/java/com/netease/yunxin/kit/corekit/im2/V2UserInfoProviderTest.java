/*
 * Runs V2UserInfoProvider as alice, both against the SDK and with a scripted V2IUserInfoDelegate
 * installed. The delegate logs each call it receives into delegated. The test checks which
 * operations the delegate takes over and which still reach the SDK. After each test the delegate
 * is removed before logout, so the next test starts on the SDK path.
 */
package com.netease.yunxin.kit.corekit.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.extend.V2IUserInfoDelegate;
import com.netease.yunxin.kit.corekit.im2.provider.V2UserInfoProvider;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** User profiles and the block list, from the SDK or an installed delegate. */
@RunWith(RobolectricTestRunner.class)
public class V2UserInfoProviderTest {

  /**
   * Each entry is the method name followed by the id list's toString, such as
   * "fetchUserInfo[carol]".
   */
  private final List<String> delegated = new ArrayList<>();

  /**
   * Scripted answers: getUserInfo fails with code 7 and no message, fetchUserInfo succeeds with an
   * empty list, and updateUserInfo only records the call and never calls back.
   */
  private final V2IUserInfoDelegate delegate = new V2IUserInfoDelegate() {
    @Override
    public void getUserInfo(List<String> ids, FetchCallback<List<V2NIMUser>> callback) {
      delegated.add("getUserInfo" + ids);
      // The null message is deliberate; the suspend test below expects it to come back as empty
      // text.
      callback.onError(7, null);
    }

    @Override
    public void fetchUserInfo(List<String> ids, FetchCallback<List<V2NIMUser>> callback) {
      delegated.add("fetchUserInfo" + ids);
      callback.onSuccess(Collections.emptyList());
    }

    @Override
    public void updateUserInfo(V2NIMUserUpdateParams params, FetchCallback<Void> callback) {
      delegated.add("updateUserInfo");
    }
  };

  @Before
  public void login() throws Exception {
    ImSession.loginAlice();
  }

  @After
  public void removeDelegate() {
    // Removing the delegate matters because it is installed statically on the provider and would
    // otherwise outlive this test.
    V2UserInfoProvider.removeUserDelegate();
    ImSession.logout();
  }

  @Test
  public void getUserInfoAsksTheSdkThroughTheDispatcher() {
    RecordingCallback<List<V2NIMUser>> callback = new RecordingCallback<>();
    // With no delegate the query goes to the SDK, and the name comes from the account created at
    // login.
    V2UserInfoProvider.getUserInfo(Arrays.asList("carol"), callback);
    ImSession.idle();
    assertEquals("Carol", callback.value.get(0).getName());

    ImSession.logout();
    RecordingCallback<List<V2NIMUser>> failed = new RecordingCallback<>();
    V2UserInfoProvider.getUserInfo(Arrays.asList("carol"), failed);
    ImSession.idle();
    // Logged out, the call is still answered exactly once, with something other than success.
    assertEquals(1, failed.heard.size());
    assertFalse(failed.heard.get(0).startsWith("success"));
  }

  @Test
  public void delegateTakesProfilesButNotTheBlockList() {
    V2UserInfoProvider.setUserDelegate(delegate);
    // The delegate has no block-list methods, so this goes to the SDK; the null callback means the
    // test observes it only through getBlockList.
    V2UserInfoProvider.INSTANCE.addUserToBlockList("carol", null);
    RecordingCallback<List<V2NIMUser>> cloud = new RecordingCallback<>();
    V2UserInfoProvider.getUserListFromCloud(Arrays.asList("carol"), cloud);
    RecordingCallback<List<String>> blockList = new RecordingCallback<>();
    V2UserInfoProvider.getBlockList(blockList);
    ImSession.idle();

    // Only the cloud fetch reached the delegate.
    assertEquals(Collections.singletonList("fetchUserInfo[carol]"), delegated);
    assertEquals(Collections.singletonList("success:[]"), cloud.heard);
    // The block list comes from the SDK and includes carol, so the add above went through.
    assertEquals(Collections.singletonList("success:[carol]"), blockList.heard);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void suspendFormTurnsADelegateErrorWithoutMessageIntoEmptyText() {
    V2UserInfoProvider.setUserDelegate(delegate);
    V2MessageProviderTest.Frame frame = new V2MessageProviderTest.Frame();
    // The delegate calls back before returning, so the suspend form returns the ResultInfo
    // directly instead of COROUTINE_SUSPENDED, and no looper idle is needed.
    ResultInfo<List<V2NIMUser>> result = (ResultInfo<List<V2NIMUser>>)
        V2UserInfoProvider.INSTANCE.getUserList(Arrays.asList("carol"), frame);
    assertFalse(result.getSuccess());
    assertEquals(7, result.getMsg().getCode());
    // Code 7 passes through, and the delegate's null message becomes "".
    assertEquals("", result.getMsg().getMessage());
  }
}
