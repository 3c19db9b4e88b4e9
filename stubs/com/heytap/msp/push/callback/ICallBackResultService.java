// Stand-in for the OPPO push SDK (com.heytap.msp.push): the app's callback for command results.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);
}
