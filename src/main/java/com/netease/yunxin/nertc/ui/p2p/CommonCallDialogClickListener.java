/*
 * Routes a dialog button click to a static handler on the activity given at construction, passing
 * that activity along with the dialog and the button. The dialogType chooses the handler, so it
 * must match the activity's class, or the cast in onClick throws ClassCastException.
 */
package com.netease.yunxin.nertc.ui.p2p;

import android.content.DialogInterface;

import com.netease.yunxin.nertc.ui.base.CommonCallActivity;

public final class CommonCallDialogClickListener implements DialogInterface.OnClickListener {
   // 0: P2PCallActivity, otherwise P2PCallFragmentActivity
   public final int kind;
   public final CommonCallActivity activity;

   public CommonCallDialogClickListener(CommonCallActivity activity, int dialogType) {
      this.kind = dialogType;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0:
         P2PCallActivity.onActivityDialogClick((P2PCallActivity)this.activity, dialog, which);
         break;
      default:
         P2PCallFragmentActivity.onActivityDialogClick((P2PCallFragmentActivity)this.activity, dialog, which);
      }

   }
}
