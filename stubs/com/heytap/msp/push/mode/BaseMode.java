// Stand-in for the OPPO push SDK (com.heytap.msp.push): a parsed push message.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
