package com.netease.yunxin.kit.corekit.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** CORE-2: user profiles and the block list, from the SDK or an installed delegate. */
@RunWith(RobolectricTestRunner.class)
public class V2UserInfoProviderTest {

  private final List<String> delegated = new ArrayList<>();

  private final V2IUserInfoDelegate delegate = new V2IUserInfoDelegate() {
    @Override
    public void getUserInfo(List<String> ids, FetchCallback<List<V2NIMUser>> callback) {
      delegated.add("getUserInfo" + ids);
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
  public void installService() {
    FakeImService.install();
  }

  @org.junit.After
  public void uninstallServices() {
    FakeImService.uninstall();
  }

  @After
  public void removeDelegate() {
    V2UserInfoProvider.removeUserDelegate();
  }

  @Test
  public void getUserInfoAsksTheSdkThroughTheDispatcher() {
    List<String> blocked = Arrays.asList("eve");
    FakeImService.answer(blocked);
    RecordingCallback<List<V2NIMUser>> callback = new RecordingCallback<>();
    V2UserInfoProvider.getUserInfo(Arrays.asList("bob"), callback);
    assertEquals(Collections.singletonList("getUserList"), FakeImService.calls);
    assertEquals(Collections.singletonList("success:[eve]"), callback.heard);

    FakeImService.fail(414, "bad account");
    RecordingCallback<Void> update = new RecordingCallback<>();
    V2UserInfoProvider.updateSelfUserProfile(null, update);
    assertEquals(Collections.singletonList("error:414:bad account"), update.heard);
  }

  @Test
  public void delegateTakesProfilesButNotTheBlockList() {
    V2UserInfoProvider.setUserDelegate(delegate);
    FakeImService.answer(Arrays.asList("eve"));
    RecordingCallback<List<V2NIMUser>> cloud = new RecordingCallback<>();
    V2UserInfoProvider.getUserListFromCloud(Arrays.asList("bob"), cloud);
    RecordingCallback<List<String>> blockList = new RecordingCallback<>();
    V2UserInfoProvider.getBlockList(blockList);

    assertEquals(Collections.singletonList("fetchUserInfo[bob]"), delegated);
    assertEquals(Collections.singletonList("success:[]"), cloud.heard);
    assertEquals(Collections.singletonList("getBlockList"), FakeImService.calls);
    assertEquals(Collections.singletonList("success:[eve]"), blockList.heard);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void suspendFormTurnsADelegateErrorWithoutMessageIntoEmptyText() {
    V2UserInfoProvider.setUserDelegate(delegate);
    ResultInfo<List<V2NIMUser>> result = (ResultInfo<List<V2NIMUser>>)
        V2UserInfoProvider.INSTANCE.getUserList(Arrays.asList("bob"), V2MessageProviderTest.frame());
    assertFalse(result.getSuccess());
    assertEquals(7, result.getMsg().getCode());
    assertEquals("", result.getMsg().getMessage());

    V2UserInfoProvider.removeUserDelegate();
    FakeImService.answer(Collections.emptyList());
    ResultInfo<Object> blocked =
        (ResultInfo<Object>) V2UserInfoProvider.INSTANCE.getBlockList(V2MessageProviderTest.frame());
    assertTrue(blocked.getSuccess());
  }
}
