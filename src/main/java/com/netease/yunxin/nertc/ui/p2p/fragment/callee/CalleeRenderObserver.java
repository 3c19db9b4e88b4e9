/*
 * Takes a CommonResult from the call kit and hands it, together with the stored ImageView, to the
 * audio or video callee fragment's applyResult, depending on kind. The incoming object is cast to
 * CommonResult, so any other result type raises ClassCastException.
 */
package com.netease.yunxin.nertc.ui.p2p.fragment.callee;

import android.widget.ImageView;

import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;

public final class CalleeRenderObserver implements NEResultObserver {
   // 0: audio callee, otherwise video callee
   public final int kind;
   public final ImageView imageView;

   public CalleeRenderObserver(ImageView imageView, int kind) {
      this.kind = kind;
      this.imageView = imageView;
   }

   @Override
   public final void onResult(Object result) {
      switch(this.kind) {
      case 0:
         AudioCalleeFragment$renderOperations$4$1.applyResult(this.imageView, (CommonResult)result);
         break;
      default:
         VideoCalleeFragment$renderOperations$5$1.applyResult(this.imageView, (CommonResult)result);
      }

   }
}
