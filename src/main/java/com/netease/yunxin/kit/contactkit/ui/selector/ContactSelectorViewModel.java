/*
 * Loads my friends' profiles in two steps, first the friend list and then the user list, and
 * publishes the result once through contactList, which the selector observes. With no friends it
 * publishes an empty list at once without asking for profiles. A failure in either step publishes
 * the error code and description instead.
 */
package com.netease.yunxin.kit.contactkit.ui.selector;

import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.yunxin.kit.common.ui.viewmodel.BaseViewModel;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

import java.util.ArrayList;
import java.util.List;

/** My friends with their profiles: the contact tab lists them, the selector picks among them. */
public class ContactSelectorViewModel extends BaseViewModel {

  /**
   * The field is package-visible; callers outside the package use getContactList.
   */
  final MutableLiveData<FetchResult<List<V2NIMUser>>> contactList = new MutableLiveData<>();

  public MutableLiveData<FetchResult<List<V2NIMUser>>> getContactList() {
    return contactList;
  }

  public void loadFriends() {
    NIMClient.getService(V2NIMFriendService.class)
        .getFriendList(
            friends -> {
              List<String> accounts = new ArrayList<>();
              for (V2NIMFriend friend : friends) {
                accounts.add(friend.getAccountId());
              }
              if (accounts.isEmpty()) {
                // getUserList is skipped for an empty account list, so observers still receive a
                // result.
                contactList.setValue(
                    new FetchResult<>(FetchResult.FetchType.Init, new ArrayList<>()));
                return;
              }
              NIMClient.getService(V2NIMUserService.class)
                  .getUserList(
                      accounts,
                      users ->
                          contactList.setValue(
                              new FetchResult<>(FetchResult.FetchType.Init, users)),
                      this::failed);
            },
            this::failed);
  }

  private void failed(com.netease.nimlib.sdk.v2.V2NIMError error) {
    // Both steps share this method, so a failed friend list and a failed profile fetch look the
    // same to observers.
    contactList.setValue(new FetchResult<>(error.getCode(), error.getDesc()));
  }
}
