/*
 * Dispatches a dialog button click to a static handler chosen by the integer type given at
 * construction: 0 goes to the group call screen, 1 to the P2P activity, and any other value to the
 * P2P fragment activity.
 */
package com.netease.yunxin.nertc.ui.group;

import android.content.DialogInterface;

import com.netease.yunxin.nertc.ui.p2p.P2PCallActivity;
import com.netease.yunxin.nertc.ui.p2p.P2PCallFragmentActivity;

public final class CallDialogClickListener implements DialogInterface.OnClickListener {
   public final int dialogType;

   public CallDialogClickListener(int dialogType) {
      this.dialogType = dialogType;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.dialogType) {
      case 0:
         GroupCallActivity.onDialogClick(dialog, which);
         return;
      case 1:
         P2PCallActivity.onDialogClick(dialog, which);
         return;
      default:
         P2PCallFragmentActivity.onDialogClick(dialog, which);
      }
   }
}
