package com.netease.yunxin.nertc.ui.p2p.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import callback.ClickCallback;

/** Base of the 1-to-1 call screen's fragments: their buttons report an action to a callback. */
public abstract class BaseP2pCallFragment extends Fragment {

    public static void onFragmentViewClick(BaseP2pCallFragment fragment, String action, View view,
                                           ClickCallback callback, View clicked) {
        if (fragment.isAdded() && callback != null) {
            callback.onClick(action, view);
        }
    }
}
