/*
 * Call-state object for the dialog stage, with status 3. It maps error types 1, 4, 5 and 6 to
 * fixed codes and ignores invite, dialog and call-out events. On release it hands the shared
 * recorder back to its idle state.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.kit.call.p2p.internal.P2PInfoRecorder;

public class DialogState extends CallState {

  public DialogState(P2PInfoRecorder recorder) {
    super(recorder);
    status = 3;
  }

  @Override
  public int errorCode(int errorType) {
    int errorCode = 0;
    // Any error type other than 1, 4, 5 or 6 yields 0.
    switch (errorType) {
      case 1:
        errorCode = 20004;
        break;
      case 4:
        errorCode = 20016;
        break;
      case 5:
        errorCode = 20020;
        break;
      case 6:
        errorCode = 20024;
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
    // do nothing
  }

  @Override
  public void release() {
    // Release is the only way out of this state, and it swaps the recorder's current state object.
    recorder.setCurrentState(recorder.getIdleState());
  }

  @Override
  public void callOut() {
    // do nothing
  }
}
