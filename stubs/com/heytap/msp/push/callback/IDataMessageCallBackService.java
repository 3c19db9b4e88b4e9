// Stand-in for the OPPO push SDK (com.heytap.msp.push), which no registry here serves: the app's
// service that receives data messages.
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public interface IDataMessageCallBackService {
    void processMessage(Context context, DataMessage message);
}
