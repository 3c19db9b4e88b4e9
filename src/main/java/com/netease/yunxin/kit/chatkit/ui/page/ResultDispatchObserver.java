/*
 * One observer class shared by screens across the chat and contact modules. The type chosen at
 * construction decides which static handler receives the emitted value and which class the untyped
 * target is cast to. The caller must pair each type with a matching target, because a mismatch
 * only shows up as a ClassCastException when a value arrives.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo;
import com.netease.yunxin.kit.chatkit.ui.view.ai.AiTranslateView;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.contactkit.ui.selector.BaseContactSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.team.BaseTeamListActivity;
import com.netease.yunxin.kit.contactkit.ui.team.BaseTeamSearchActivity;
import com.netease.yunxin.kit.contactkit.ui.verify.FriendVerifyBaseActivity;
import com.netease.yunxin.kit.contactkit.ui.verify.FriendVerifyBaseFragment;

public final class ResultDispatchObserver implements Observer {
    public final int type;
    /**
     * Held as Object because its class depends on type; for example, type 4 expects a
     * BaseTeamListActivity.
     */
    public final Object target;

    public ResultDispatchObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // Only type 0 carries an IMTeamMsgAckInfo; all other branches expect a
                // FetchResult.
                ChatReaderBaseActivity.onAckInfoChanged((ChatReaderBaseActivity) this.target, (IMTeamMsgAckInfo) obj);
                return;
            case 1:
                WatchImageActivity.onImageFetchResult((WatchImageActivity) this.target, (FetchResult) obj);
                return;
            case 2:
                AiTranslateView.onTranslateResult((AiTranslateView) this.target, (FetchResult) obj);
                return;
            case 3:
                BaseContactSelectorActivity.onContactListResult((BaseContactSelectorActivity) this.target, (FetchResult) obj);
                return;
            case 4:
                BaseTeamListActivity.onTeamListResult((BaseTeamListActivity) this.target, (FetchResult) obj);
                return;
            case 5:
                BaseTeamSearchActivity.onTeamSearchResult((BaseTeamSearchActivity) this.target, (FetchResult) obj);
                return;
            case 6:
                FriendVerifyBaseActivity.onVerifyResult((FriendVerifyBaseActivity) this.target, (FetchResult) obj);
                return;
            // Reached by type 7 and by any type not listed above, so the target must then be a
            // FriendVerifyBaseFragment.
            default:
                FriendVerifyBaseFragment.onVerifyListResult((FriendVerifyBaseFragment) this.target, (FetchResult) obj);
                return;
        }
    }
}
