package com.netease.yunxin.nertc.ui.p2p.fragment.callee;

import android.widget.ImageView;

import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;

/** The video callee screen's render step: the caller's avatar, as the audio screen shows it. */
public final class VideoCalleeFragment$renderOperations$5$1 {
    private VideoCalleeFragment$renderOperations$5$1() {
    }

    public static void applyResult(ImageView imageView, CommonResult result) {
        AudioCalleeFragment$renderOperations$4$1.applyResult(imageView, result);
    }
}
