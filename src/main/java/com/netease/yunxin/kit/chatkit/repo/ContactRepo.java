/*
 * Hands user profile lookups for a list of account IDs straight to the kit's user info provider,
 * which reports the profiles or an error through the callback.
 */
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.provider.V2UserInfoProvider;

import java.util.List;

/** Users and friends, over the IM SDK's user service. */
public class ContactRepo {
  public static void getUserInfo(List<String> accountIds, FetchCallback<List<V2NIMUser>> callback) {
    V2UserInfoProvider.getUserInfo(accountIds, callback);
  }
}
