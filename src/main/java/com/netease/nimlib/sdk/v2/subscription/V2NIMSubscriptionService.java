package com.netease.nimlib.sdk.v2.subscription;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

import java.util.List;

/** Users' online state: subscribe to accounts, then hear when they come online or go. */
public interface V2NIMSubscriptionService {

    /** Subscribes to these accounts' online state; answers with those of them online now. */
    void subscribeUserStatus(List<String> accountIds, V2NIMSuccessCallback<List<String>> success,
                             V2NIMFailureCallback failure);

    void addSubscribeListener(V2NIMSubscribeListener listener);

    void removeSubscribeListener(V2NIMSubscribeListener listener);
}
