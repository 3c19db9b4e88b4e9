/*
 * Observer that relays a FetchResult to CollectionBaseActivity and picks the handler from the type
 * given at construction: 0 for the collection list result and 1 for a removed collection.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

public final class CollectionResultObserver implements Observer {
    public final int type;
    public final CollectionBaseActivity activity;

    public CollectionResultObserver(CollectionBaseActivity collectionBaseActivity, int i) {
        this.type = i;
        this.activity = collectionBaseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                CollectionBaseActivity.onCollectionListResult(this.activity, (FetchResult) obj);
                return;
            case 1:
                CollectionBaseActivity.onRemoveCollectionResult(this.activity, (FetchResult) obj);
                return;
            // Every other type, for example 2, reports attachment progress through the activity
            // instance rather than through a static handler.
            default:
                this.activity.onAttachmentUpdateProgress((FetchResult) obj);
                return;
        }
    }
}
