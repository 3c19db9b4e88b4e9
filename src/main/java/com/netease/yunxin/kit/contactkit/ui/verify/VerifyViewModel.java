package com.netease.yunxin.kit.contactkit.ui.verify;

import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.yunxin.kit.common.ui.viewmodel.BaseViewModel;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Friend requests sent to me and by me (the verify list), with the other accounts' users, and my
 * answers to them: the list is loaded again when a request arrives or an answer is given.
 */
public class VerifyViewModel extends BaseViewModel {

  final MutableLiveData<FetchResult<List<V2NIMFriendAddApplication>>> verifyList =
      new MutableLiveData<>();
  final MutableLiveData<FetchResult<V2NIMFriendAddApplication>> operation =
      new MutableLiveData<>();
  /** The users of the requests' other accounts, by account id, as the list was last loaded. */
  final Map<String, V2NIMUser> users = new HashMap<>();

  private final V2NIMFriendListener friendListener =
      new V2NIMFriendListener() {
        @Override
        public void onFriendAddApplication(V2NIMFriendAddApplication application) {
          load();
        }
      };

  public VerifyViewModel() {
    NIMClient.getService(V2NIMFriendService.class).addFriendListener(friendListener);
  }

  public MutableLiveData<FetchResult<List<V2NIMFriendAddApplication>>> getVerifyList() {
    return verifyList;
  }

  public MutableLiveData<FetchResult<V2NIMFriendAddApplication>> getOperation() {
    return operation;
  }

  public Map<String, V2NIMUser> getUsers() {
    return users;
  }

  public void load() {
    NIMClient.getService(V2NIMFriendService.class)
        .getAddApplicationList(
            result -> loadUsers(result.getInfos()),
            error -> verifyList.setValue(new FetchResult<>(error.getCode(), error.getDesc())));
  }

  /** The account on the other side of a request from mine. */
  public static String otherAccount(V2NIMFriendAddApplication application) {
    String me = NIMClient.getService(V2NIMLoginService.class).getLoginUser();
    return me != null && me.equals(application.getRecipientAccountId())
        ? application.getApplicantAccountId()
        : application.getRecipientAccountId();
  }

  /** Shows the requests once their users came (or could not come: the rows show the ids). */
  private void loadUsers(List<V2NIMFriendAddApplication> applications) {
    List<String> accounts = new ArrayList<>();
    for (V2NIMFriendAddApplication application : applications) {
      accounts.add(otherAccount(application));
    }
    FetchResult<List<V2NIMFriendAddApplication>> shown =
        new FetchResult<>(FetchResult.FetchType.Init, applications);
    NIMClient.getService(V2NIMUserService.class)
        .getUserList(
            accounts,
            list -> {
              for (V2NIMUser user : list) {
                users.put(user.getAccountId(), user);
              }
              verifyList.setValue(shown);
            },
            error -> verifyList.setValue(shown));
  }

  /** Accepts (agree) or rejects a request sent to me. */
  public void answer(V2NIMFriendAddApplication application, boolean agree) {
    V2NIMFriendService service = NIMClient.getService(V2NIMFriendService.class);
    if (agree) {
      service.acceptAddApplication(
          application, ok -> answered(application), error -> failed(application, error));
    } else {
      service.rejectAddApplication(
          application, "", ok -> answered(application), error -> failed(application, error));
    }
  }

  private void answered(V2NIMFriendAddApplication application) {
    operation.setValue(new FetchResult<>(FetchResult.FetchType.Update, application));
    load();
  }

  private void failed(V2NIMFriendAddApplication application, V2NIMError error) {
    FetchResult<V2NIMFriendAddApplication> result =
        new FetchResult<>(error.getCode(), error.getDesc());
    result.setData(application);
    operation.setValue(result);
  }

  @Override
  protected void onCleared() {
    NIMClient.getService(V2NIMFriendService.class).removeFriendListener(friendListener);
  }
}
