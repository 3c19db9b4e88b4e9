/*
 * Call-state object for the invited stage, with status 2, reached from idle through onInvited.
 * Dialog advances the shared recorder to the dialog state and release drops it back to idle.
 * Further invites and call-outs are ignored.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.kit.call.p2p.internal.P2PInfoRecorder;

public class InvitedState extends CallState {

  public InvitedState(P2PInfoRecorder recorder) {
    super(recorder);
    status = 2;
  }

  @Override
  public int errorCode(int errorType) {
    int errorCode = 0;
    // Only types 1, 3, 4 and 8 have codes; all others give 0.
    switch (errorType) {
      case 1:
        errorCode = 20003;
        break;
      case 3:
        errorCode = 20011;
        break;
      case 4:
        errorCode = 20015;
        break;
      case 8:
        errorCode = 20031;
        break;
      default:
        break;
    }
    return errorCode;
  }

  @Override
  public void onInvited() {
    // do nothing
  }

  @Override
  public void dialog() {
    recorder.setCurrentState(recorder.getDialogState());
  }

  @Override
  public void release() {
    recorder.setCurrentState(recorder.getIdleState());
  }

  @Override
  public void callOut() {
    // do nothing
  }
}
