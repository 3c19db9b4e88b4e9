package com.netease.yunxin.nertc.ui.p2p.fragment.callee;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;

/** The audio callee screen's render step: the caller's avatar, once its url is known. */
public final class AudioCalleeFragment$renderOperations$4$1 {
    private AudioCalleeFragment$renderOperations$4$1() {
    }

    public static void applyResult(ImageView imageView, CommonResult result) {
        if (result != null && result.isSuccessful() && result.data instanceof String) {
            Glide.with(imageView).load((String) result.data).into(imageView);
        }
    }
}
