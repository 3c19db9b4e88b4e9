package com.netease.yunxin.nertc.ui.p2p;

/** The 1-to-1 call screen in its fragment form; its dialogs come back under their own kind. */
public class P2PCallFragmentActivity extends P2PCallActivity {

    @Override
    protected int dialogKind() {
        return 1;
    }
}
