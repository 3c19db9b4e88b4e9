package com.netease.yunxin.kit.corekit.im2.extend;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;
import java.util.List;

/**
 * Takes over the user-profile calls of V2UserInfoProvider when installed: local lookup, fetch
 * from the cloud, and update of the own profile.
 */
public interface V2IUserInfoDelegate {

  void getUserInfo(List<String> accountIds, FetchCallback<List<V2NIMUser>> callback);

  void fetchUserInfo(List<String> accountIds, FetchCallback<List<V2NIMUser>> callback);

  void updateUserInfo(V2NIMUserUpdateParams params, FetchCallback<Void> callback);
}
