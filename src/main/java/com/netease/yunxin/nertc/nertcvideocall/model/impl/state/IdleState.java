/*
 * Call-state object for the idle stage, with status 0, which the dialog and invited states return
 * to on release. From here onInvited moves the shared recorder to its invited state and callOut
 * moves it to its call-out state. Dialog and release are ignored.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.kit.call.p2p.internal.P2PInfoRecorder;

public class IdleState extends CallState {

  public IdleState(P2PInfoRecorder recorder) {
    super(recorder);
    status = 0;
  }

  @Override
  public int errorCode(int errorType) {
    int errorCode = 0;
    // Error types 2 to 8 map to fixed codes; anything else, including 1, yields 0.
    switch (errorType) {
      case 2:
        errorCode = 20005;
        break;
      case 3:
        errorCode = 20009;
        break;
      case 4:
        errorCode = 20013;
        break;
      case 5:
        errorCode = 20017;
        break;
      case 6:
        errorCode = 20021;
        break;
      case 7:
        errorCode = 20025;
        break;
      case 8:
        errorCode = 20029;
        break;
      default:
        break;
    }
    return errorCode;
  }

  @Override
  public void onInvited() {
    recorder.setCurrentState(recorder.getInvitedState());
  }

  @Override
  public void dialog() {
    // do nothing
  }

  @Override
  public void release() {
    // do nothing
  }

  @Override
  public void callOut() {
    recorder.setCurrentState(recorder.getCallOutState());
  }
}
