// Stand-in for the X5 file reader's callback (com.tencent.tbs.reader), part of the web core SDK
// that this build does not load.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object data, Object data2);
}
