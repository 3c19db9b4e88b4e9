/*
 * Forwards every local call action reported by the call kit, with its result and data, to
 * CallUIOperationsMgr.handleLocalAction.
 */
package com.netease.yunxin.nertc.ui.p2p;

import com.netease.yunxin.kit.call.p2p.extra.NECallLocalActionObserver;

public final class CallLocalActionObserver implements NECallLocalActionObserver {
   @Override
   public final void onLocalAction(int localAction, int result, Object data) {
      CallUIOperationsMgr.handleLocalAction(localAction, result, data);
   }
}
