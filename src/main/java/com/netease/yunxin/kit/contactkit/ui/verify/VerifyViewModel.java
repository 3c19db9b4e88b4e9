package com.netease.yunxin.kit.contactkit.ui.verify;

import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.yunxin.kit.common.ui.viewmodel.BaseViewModel;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

import java.util.List;

/**
 * Friend requests sent to me and by me (the verify list), and my answers to them: the list is
 * loaded again when a request arrives or an answer is given.
 */
public class VerifyViewModel extends BaseViewModel {

  final MutableLiveData<FetchResult<List<V2NIMFriendAddApplication>>> verifyList =
      new MutableLiveData<>();
  final MutableLiveData<FetchResult<V2NIMFriendAddApplication>> operation =
      new MutableLiveData<>();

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

  public void load() {
    NIMClient.getService(V2NIMFriendService.class)
        .getAddApplicationList(
            result ->
                verifyList.setValue(
                    new FetchResult<>(FetchResult.FetchType.Init, result.getInfos())),
            error -> verifyList.setValue(new FetchResult<>(error.getCode(), error.getDesc())));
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
