package parser;

import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

/** Turns a push intent of a message type into a message, or null. */
public abstract class CallbackBase {
    public abstract BaseMode parseMessage(Intent intent, int type);
}
